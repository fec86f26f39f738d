/*
 * Plays the default notification sound once through a MediaPlayer, only when the notification
 * stream volume is non-zero.
 */
package app.notify;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

public class SoundPlayer {

	public static void playNotificationSound(Context context) {
		MediaPlayer mediaPlayer = null;
		try {
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(context, notification);
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if (audioManager != null) {
				// At zero volume nothing plays, and the player is released below.
				if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
					mediaPlayer.setLooping(false);
					mediaPlayer.prepare();
					mediaPlayer.start();
					
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					// Returning here leaves the player to the completion listener, which releases
					// it when playback ends.
					return;
				}
			}
			mediaPlayer.release();
		} catch (Exception e) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
		}
	}
	
}
