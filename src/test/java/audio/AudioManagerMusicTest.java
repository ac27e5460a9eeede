/*
 * Checks AudioManagerMusic through its interface, with a new manager for each test and init run
 * before each one. Tests play clips by resource path and then check them through the listed keys
 * and through the audioClips map, which the casts reach. A clip starts playing asynchronously, so
 * its running state is polled rather than read once.
 */
package audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.sound.sampled.Clip;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs on the sound card stand-in stubs/asound.conf, which the build hands to the tests.
 */
class AudioManagerMusicTest {
	AudioManagerInterface music = new AudioManagerMusic();

	@BeforeEach
	void init() throws Exception {
		music.init();
	}

	/**
	 * Polls up to 100 times at 10 ms, so it waits at most about one second. It returns the final
	 * state, so a clip that never starts fails the caller's assertion.
	 */
	static boolean startsRunning(Clip clip) throws InterruptedException {
		for (int i = 0; i < 100 && !clip.isRunning(); i++) {
			Thread.sleep(10);
		}
		return clip.isRunning();
	}

	@Test
	void playsAndListsAClip() throws Exception {
		music.playResource("/tone.wav");
		// Only the played path is listed.
		assertEquals(Arrays.asList("/tone.wav"), music.getClipList());
		assertTrue(startsRunning(((AudioManagerMusic) music).audioClips.get("/tone.wav")));
	}

	@Test
	void aMissingResourcePlaysNothing() {
		// A resource that cannot be found must not throw and must leave no key in the list.
		music.playResource("/missing.wav");
		assertTrue(music.getClipList().isEmpty());
	}

	@Test
	void muteStopsTheClipAndKeepsItStopped() throws Exception {
		music.playResource("/tone.wav");
		Clip clip = ((AudioManagerMusic) music).audioClips.get("/tone.wav");
		assertTrue(startsRunning(clip));
		music.setMute(true);
		assertTrue(music.isMute());
		// Muting must stop a running clip at once, and a later play of the same key must not
		// restart it. The 100 ms sleep gives a wrongly restarted clip time to show as running.
		assertFalse(clip.isRunning());
		music.playResource("/tone.wav");
		Thread.sleep(100);
		assertFalse(clip.isRunning());
	}
}
