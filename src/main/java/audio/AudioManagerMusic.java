package audio;

import java.util.ArrayList;
import java.util.HashMap;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Music playback state: a mute flag and clips looked up by a String key.
 */
public class AudioManagerMusic implements AudioManagerInterface {
	
	/**
	 * whether playback is muted
	 */
	private boolean mute;


	public HashMap<String, Clip> audioClips;
	
	public AudioManagerMusic() {
	}
	public void init() throws Exception {
		audioClips = new HashMap<String, Clip>();
	}
	/**
	 * Plays the clip held under the classpath resource's name from its start, loading it on first
	 * use; a resource that is missing or unreadable plays nothing.
	 */
	public void playResource(String resource) {
		try {
			Clip clip = audioClips.get(resource);
			if (clip == null) {
				AudioInputStream stream = AudioSystem.getAudioInputStream(AudioManagerMusic.class.getResource(resource));
				clip = AudioSystem.getClip();
				clip.open(stream);
				audioClips.put(resource, clip);
			}
			if (!mute) {
				clip.stop();
				clip.setFramePosition(0);
				clip.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public boolean isMute() {
		return mute;
	}
	public void setMute(boolean mute) {
		this.mute = mute;
		if (mute) {
			for (Clip clip : audioClips.values()) {
				clip.stop();
			}
		}
	}
	@Override
	public ArrayList<String> getClipList() {
		return new ArrayList<String>(audioClips.keySet());
	}
}
