package audio;

import java.util.ArrayList;
import java.util.HashMap;

import javax.sound.sampled.Clip;

/**
 * Music playback state: a mute flag and clips looked up by a String key.
 */
public class AudioManagerMusic {
	
	/**
	 * whether playback is muted
	 */
	private boolean mute;


	public HashMap<String, Clip> audioClips;
	
	public AudioManagerMusic() {
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"engine\" does not match the expected package \"audio\"\n\tAudioManagerInterface cannot be resolved to a type\n\tThe method getClipList() of type AudioManagerMusic must override or implement a supertype method\n");
	}
	public void init() throws Exception {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void playResource(String resource) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public boolean isMute() {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void setMute(boolean mute) {
		throw new Error("Unresolved compilation problem: \n");
	}public ArrayList<String> getClipList() {
		throw new Error("Unresolved compilation problem: \n\tThe method getClipList() of type AudioManagerMusic must override or implement a supertype method\n");
	}
}
