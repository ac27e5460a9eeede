package audio;

import java.util.ArrayList;

/**
 * Loads, plays, mutes and lists clips by a String key.
 */
public interface AudioManagerInterface {

	public void init() throws Exception;

	public void playResource(String resource);

	public boolean isMute();

	public void setMute(boolean mute);

	public ArrayList<String> getClipList();
}
