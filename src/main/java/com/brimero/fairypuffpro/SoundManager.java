/*
 * Singleton that plays 28 short raw sounds through a SoundPool and tracks, for each sound, whether
 * it is still playing. load must run before play or stop: it creates the pool, loads every clip
 * and measures each clip's length with a throwaway MediaPlayer. play and stop do nothing while
 * soundEnabled is off, and play also skips any sound whose playing flag is set. update, called
 * regularly, clears each flag once that clip's measured duration has passed, which lets play start
 * the sound again.
 */
package com.brimero.fairypuffpro;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundManager {

    private static SoundManager instance;
    private SoundPool soundPool;
    /**
     * Parallel arrays indexed by sound number 0–27; an index outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] streamIds = new int[28];
    private int[] soundIds = new int[28];
    private int[] rawIds = new int[28];
    private int durations[] = new int[28];
    private Context context;
    private boolean[] playing = new boolean[28];
    private long[] startTimes = new long[28];

    private SoundManager() {
    }

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private void releasePlayer(MediaPlayer p) {
        if (p != null) {
            if (!p.isPlaying()) {
                p.stop();
            }
            p.release();
        }
    }

    /**
     * Returns the clip length in milliseconds as MediaPlayer reports it, then frees the player.
     */
    private long getDurationMs(int snd) {
        MediaPlayer mp = MediaPlayer.create(context, snd);
        int value = mp.getDuration();
        releasePlayer(mp);
        return value;
    }

    public void play(int snd) {
         // Play is ignored unless soundEnabled is set.
         if (GameSettings.getInstance().soundEnabled == true) {
             if (soundIds[snd] != -1) {
                 if (playing[snd] == false) {
                     playing[snd] = true;
                     startTimes[snd] = System.currentTimeMillis();
                     // Both volumes are 1, with priority 0, no loop and normal rate; the returned
                     // stream id is kept so stop can halt this playback.
                     streamIds[snd] = soundPool.play(soundIds[snd], 1f, 1f, 0, 0, 1f);
                 }
             }
         }
    }

    public void load(Context cntxt) {
        context = cntxt;
        rawIds[0] = R.raw.pet01;
        rawIds[1] = R.raw.pet02;
        rawIds[2] = R.raw.pet03;
        rawIds[3] = R.raw.shake;
        rawIds[4] = R.raw.jump;
        rawIds[5] = R.raw.fairy_puff;
        rawIds[6] = R.raw.sad01;
        rawIds[7] = R.raw.wonder01;
        rawIds[8] = R.raw.pop_like_donkey;
        rawIds[9] = R.raw.roll02;
        rawIds[10] = R.raw.talk_hello;
        rawIds[11] = R.raw.talk_i_love_summer;
        rawIds[12] = R.raw.talk_im_like_a_happy_snowman;
        rawIds[13] = R.raw.talk_goodnight;
        rawIds[14] = R.raw.talk_sleepy;
        rawIds[15] = R.raw.talk_sweet_dreams;
        rawIds[16] = R.raw.wakeup;
        rawIds[17] = R.raw.smile;
        rawIds[18] = R.raw.puff;
        rawIds[19] = R.raw.hi;
        rawIds[20] = R.raw.hum01;
        rawIds[21] = R.raw.uuu;
        rawIds[22] = R.raw.hi_trick_or_treat;
        rawIds[23] = R.raw.kind_of_spooky;
        rawIds[24] = R.raw.omg_its_snowing;
        rawIds[25] = R.raw.have_a_mery_xmas;
        rawIds[26] = R.raw.have_a_lovely_new_year;
        rawIds[27] = R.raw.will_you_be_my_valentine;
        // The pool mixes at most two streams at once, on the music stream.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < 28; i++) {
            soundIds[i] = -1;

            soundIds[i] = soundPool.load(cntxt, rawIds[i], 1);
            // Each clip is opened a second time only to read its duration, which update uses to
            // clear playing.
            durations[i] = (int) getDurationMs(rawIds[i]);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public void stop(int snd) {
         if (GameSettings.getInstance().soundEnabled == true) {
             if (soundIds[snd] != -1) {
                 playing[snd] = false;
                 // Clearing playing first lets the next play call start the sound again at once.
                 soundPool.stop(streamIds[snd]);
             }
         }
    }

    /**
     * The soundEnabled check sits inside the loop, so when it is false nothing is cleared.
     */
    public void stopAll() {
        for (int i = 0; i < 28; i++) {
             if (GameSettings.getInstance().soundEnabled == true) {
            playing[i] = false;
            if (soundPool != null) {
                soundPool.stop(streamIds[i]);
            }
        }
    }}

    public boolean isPlaying(int snd) {
        return playing[snd];
    }

    // Clears the playing flag once a sound's duration has elapsed
    public void update() {
        for (int i = 0; i < 28; i++) {
            if (playing[i] == true) {
                // For example, a 1500 ms clip started at time t stays flagged, and play ignores
                // it, until an update that runs after t + 1500.
                if (System.currentTimeMillis() - startTimes[i] > durations[i]) {
                    playing[i] = false;
                }
            }
        }
    }
}
