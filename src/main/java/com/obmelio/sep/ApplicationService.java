/*
 * Plays lessons in the background and keeps the playback state for the screens that bind to it. A
 * lesson is chosen with playLesson or playLessonByKey, which reads it from the Firebase "lessons"
 * node. This service is lessonStore's listener, and its select callback stores the HeaderModel
 * source and starts PlaybackManager, whose ExoPlayer events come back to the on... methods and go
 * on to the ResultListener. Headset plugs, media and hook buttons, phone calls, Wi-Fi reconnection
 * and downloads all act on the shared currentLesson and currentSource. Exiting from the
 * notification, a sixth quick headset press or unplugging the headset ends the whole process.
 */
package com.obmelio.sep;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.KeyEvent;

import com.obmelio.sep.contract.ChoiceView;
import com.obmelio.sep.di.component.DaggerServiceComponent;
import com.obmelio.sep.di.component.FrameInjector;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.HeaderModel;
import com.obmelio.sep.view.activity.DummyActivity;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.Debouncer;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.obmelio.sep.view.util.SettingsStore;
import com.obmelio.util.DataCache;
import com.obmelio.util.FileUtils;
import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.sep.NetworkUtils;
import com.obmelio.model.SubjectProgress;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ApplicationService extends Service implements AudioManager.OnAudioFocusChangeListener
        , DownloadController.DownloadCallback, ChoiceView, ExoPlayer.EventListener {

    /**
     * Playlist entry used by playAdjacent: a lesson key and its row position, which addToPlaylist
     * shifts as rows are inserted.
     */
    private class PlaylistItem {
        private String lessonKey;
        private int position;

        public PlaylistItem(String id, int position) {
            this.lessonKey = id;
            this.position = position;
        }

        public String getLessonKey() {
            return lessonKey;
        }
    }

    /**
     * Implemented in initMediaSession, where a hook press is routed to showSpeedDialog.
     */
    public interface HeadsetButtonListener {
        void onHeadsetButtonPressed();
    }

    private boolean autoPlay;

    private ArrayList<PlaylistItem> playlist;

    // 1 while a headset is plugged in (or unknown), 0 after it was unplugged
    private int audioState = AudioManager.AUDIOFOCUS_GAIN;

    /**
     * Gets media button broadcasts through the component registered in requestAudioFocus and given
     * to the media session. As a static class it holds no reference to the service, so it reaches
     * it only through the static callback that initMediaSession sets.
     */
    public static class HeadsetButtonReceiver extends BroadcastReceiver {
        public static HeadsetButtonListener callback;

        public static void setCallback(HeadsetButtonListener callback) {
            HeadsetButtonReceiver.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
                return;
            }

            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            // Only the key-down of the hook button counts; the key-up of the same press is
            // ignored, so each press triggers once.
            if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (callback != null) {
                    callback.onHeadsetButtonPressed();
                }
            }
        }
    }

    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so this fires once on registration with the
     * current state. plugged starts false: a headset present at start turns it true, and only a
     * later state 0 while plugged sets audioState to 0, which ends the process through shutdown.
     * Starting with no headset changes nothing.
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        private boolean plugged = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                if (plugged && intent.getIntExtra("state", 0) == 0) {
                    plugged = false;
                    audioState = 0;
                } else if (!plugged && intent.getIntExtra("state", 0) == 1) {
                    plugged = true;
                    audioState = AudioManager.AUDIOFOCUS_GAIN;
                }
            }
            // Runs on every plug event, so plugging a headset in also asks for focus again and
            // re-registers the button receiver.
            requestAudioFocus();
            switch (audioState) {
                case 0:
                    shutdown();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On each connectivity change that leaves Wi-Fi active, the listener gets onCompleted, and a
     * source that is set but not playing is selected again, which restarts it when PlaybackManager
     * holds a different url.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (listener != null) {
                        listener.onCompleted();
                    }
                    if (!PlaybackManager.isPlaying() && currentSource != null)
                        select(currentSource);
                }
            }
        }
    };

    /**
     * Returned by onBind; clients in this process call getService on it to reach this instance
     * directly.
     */
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public ApplicationService getService() {
            return ApplicationService.this;
        }
    }

    /**
     * Lessons with a download in progress, by key; created on the first startDownload, and entries
     * are removed by onDownloadFinished whatever the result.
     */
    private HashMap<String, ContentModel> downloadingLessons;
    /**
     * playLesson stores a copy here, playLessonByKey the object read from Firebase; most playback
     * methods read its key.
     */
    private ContentModel currentLesson;
    private AndroidApplication app;

    /**
     * Filled by player.inject in onCreate; nothing else in this class assigns it.
     */
    ItemInteractor lessonStore;

    private Gson gson;

    private AudioManager audioManager;

    private android.support.v4.media.session.MediaSessionCompat mediaSession;
    /**
     * Wires the hook button to showSpeedDialog, requests focus, and creates a MediaSessionCompat
     * that names HeadsetButtonReceiver as its media button receiver.
     */
    private void initMediaSession() {
        HeadsetButtonReceiver.setCallback(new HeadsetButtonListener() {
            @Override
            public void onHeadsetButtonPressed() {
                showSpeedDialog();
            }
        });

        requestAudioFocus();

        ComponentName receiverName = new ComponentName(getApplicationContext(), HeadsetButtonReceiver.class);

        mediaSession = new android.support.v4.media.session.MediaSessionCompat(getApplicationContext(),
                "SepService", receiverName, null);

        mediaSession.setFlags(3);

        // Only the first key-down of a press is consumed, and any consumed key other than the hook
        // button is dropped without action; repeats and key-ups go to the default handling.
        mediaSession.setCallback(new android.support.v4.media.session.MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                        showSpeedDialog();
                    }
                    return true;
                }
                return super.onMediaButtonEvent(mediaButtonIntent);
            }
        });

        mediaSession.setActive(true);
    }

    /**
     * Asks for lasting music-stream focus on every call; when granted it also registers
     * HeadsetButtonReceiver for media buttons and returns true, otherwise false. The AudioManager
     * is fetched each time and kept for onDestroy.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioManager.registerMediaButtonEventReceiver(
                    new ComponentName(getPackageName(), HeadsetButtonReceiver.class.getName()));
            return true;
        }
        return false;
    }

    /**
     * Does nothing until select has set currentSource. The subtitle is the fallback address when
     * the source has no url; currentLesson's key goes first and autoPlay is inverted for the last
     * argument.
     */
    private void playCurrentLesson() {
        if (currentSource != null) {
            String url = currentSource.getUrl();
            if (url == null && currentSource.getSubtitle() != null)
                url = currentSource.getSubtitle();
            PlaybackManager.play(currentLesson.getKey(), currentLesson.isDownloaded(), url, !autoPlay);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // only a permanent loss of focus deactivates the media session
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                abandonAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;

        }
    }

    private FrameInjector player;

    @Override
    public void onCreate() {
        super.onCreate();

        app = (AndroidApplication) getApplication();

        player = DaggerServiceComponent.builder()
                .appComponent(((AndroidApplication) getApplication()).getAppComponent())
                .build();

        // Must run before the next line, which uses the injected lessonStore.
        player.inject(this);
        lessonStore.setListener(this);

        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        registerReceiver(networkReceiver, networkFilter);

        IntentFilter audioFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, audioFilter);

        playlist = new ArrayList<PlaylistItem>();

        // Comes after the receivers are registered; it requests focus too, so button events can
        // arrive at once.
        initMediaSession();
    }

    private ResultListener listener;

    /**
     * Ends more than the service: after unregistering and stopSelf, the whole app process is
     * killed, along with any open screens.
     */
    private void shutdown() {
        unregisterAll();
        stopSelf(); // stop the service
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    private void unregisterAll() {
        abandonAudioFocus();
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Undoes what onStartCommand and the call listener set up: the phone-state listener, focus
     * retries still pending on handler, focus, and the media session.
     */
    @Override
    public void onDestroy() {
        unregisterAll();
        if (callStateListener != null && telephonyManager != null)
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (audioManager != null)
            audioManager.abandonAudioFocus(this);
        mediaSession.release();
        super.onDestroy();
    }

    private void resumePlayback() {
        PlaybackManager.resume();
    }

    private void pausePlayback() {
        PlaybackManager.pause();
    }

    private void abandonAudioFocus() {
        mediaSession.setActive(false);
    }

    private TelephonyManager telephonyManager;
    private PhoneStateListener callStateListener;

    private android.os.Handler handler;

    /**
     * intent is null when the system restarts the sticky service. "exit" comes from the
     * notification's Exit action. Every other start creates and registers a new call-state
     * listener in place of the previous one.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Hands media button intents sent to the service to mediaSession's callback; other
        // intents, and the null one after a sticky restart, pass through unhandled.
        android.support.v4.media.session.MediaButtonReceiver.handleIntent(mediaSession, intent);

        super.onStartCommand(intent, flags, startId);

        String action = intent != null ? intent.getAction() : null;
        if ("exit".equals(action)) {
            shutdown();
        } else {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The listener from an earlier start is removed before it is replaced, so only one
            // listener receives call states.
            if (callStateListener != null)
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = new PhoneStateListener() {
                private boolean wasRinging;

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    switch (state) {
                        // wasRinging remembers this pause so that the idle state can undo it.
                        case TelephonyManager.CALL_STATE_RINGING: {
                            abandonAudioFocus();

                            pausePlayback();
                            wasRinging = true;
                            break;
                        }
                        // Reached after ringing whether or not the call was answered: ringing,
                        // off-hook, then idle still finds wasRinging true, since only this branch
                        // clears it. Playback resumes at once, and focus is asked for again 2000
                        // ms later, then every 2000 ms until granted.
                        case TelephonyManager.CALL_STATE_IDLE: {
                            if (wasRinging) {
                                wasRinging = false;
                                if (handler == null)
                                    handler = new android.os.Handler();

                                // retry until audio focus is granted again
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!requestAudioFocus())
                                            handler.postDelayed(this, 2000);
                                    }
                                }, 2000);
                                resumePlayback();
                            }
                            break;
                        }
                    }

                }
            };
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // The system recreates the service after killing it and calls onStartCommand with a null
        // intent.
        return START_STICKY;
    }

    /**
     * When the user removes the app's task, DummyActivity is started; NEW_TASK is required to
     * start an activity from a service.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartService = new Intent(this, DummyActivity.class);
        restartService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(restartService);

        super.onTaskRemoved(rootIntent);
    }

    /**
     * Id passed to startForeground; a notification posted with the same id replaces this one.
     */
    private static final int SERVICE_ID = 1023;

    /**
     * Makes the service foreground with a lasting notification: tapping it opens MainActivity, and
     * its Exit action sends "exit" back to onStartCommand, which calls shutdown.
     */
    private void showForegroundNotification() {
        int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_app : R.mipmap.ic_launcher;
        long when = System.currentTimeMillis();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        Intent closepIntent = new Intent(this, ApplicationService.class);
        closepIntent.setAction("exit");
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 1, closepIntent, PendingIntent.FLAG_IMMUTABLE);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        // From Android O on a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new android.app.NotificationChannel("playback", "Playback", android.app.NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new android.support.v4.app.NotificationCompat.Builder(this, "playback")
                .setSmallIcon(smallIcon)
                .setLargeIcon(icon)
                .setContentTitle("Listening Practice")
                .setContentText("English listening helper")
                .setOngoing(true)
                .setPriority(2)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_cross, "Exit", ppreviousIntent)
                .setTicker("Listenning Practice").setWhen(when)
                .build();

        // FLAG_NO_CLEAR keeps a clear-all from removing the notification.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        startForeground(SERVICE_ID, notification);
    }


    public HeaderModel getCurrentSource() {
        return currentSource;
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    public void seekTo(final int progress) {
        PlaybackManager.seekTo(progress);
    }

    @Override
    public void onLoadingChanged(boolean lastOne) {

    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    private HeaderModel currentSource;

    /**
     * The listener hears onLessonDataLoaded only when the source id changes; a repeat with the
     * same source just re-inits PlaybackManager. Playback restarts only when
     * PlaybackManager.getUrl() differs from currentLesson's key, the value playCurrentLesson
     * passes first to PlaybackManager.play.
     */
    @Override
    public void select(HeaderModel source) {
        if (currentSource == null || !currentSource.getId().equals(source.getId())) {
            currentSource = source;
            if (listener != null)
                listener.onLessonDataLoaded(source);
        }

        PlaybackManager.init(this, this);

        if (!currentLesson.getKey().equals(PlaybackManager.getUrl())) {
            playCurrentLesson();
        }
    }

    /**
     * Errors are sorted by their printed stack trace: text containing "REFUSED", "refused",
     * "ENETUNREACH" or "unreachable" gives connection_refuse; any other error while online reports
     * the lesson through lessonStore and gives no_expected; offline gives no_internet_connection.
     * With no current source nothing is reported.
     */
    @Override
    public void onPlayerError(ExoPlaybackException ex) {

        // Done for every error, before any of the checks.
        PlaybackManager.clearUrl();

        if (currentSource != null) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                if (currentSource != null) {
                    String errorReport = "";
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    ex.printStackTrace(pw);
                    errorReport = sw.toString();
                    if (errorReport.contains("REFUSED") || errorReport.contains("refused") ||
                            errorReport.contains("ENETUNREACH") || errorReport.contains("unreachable")) {
                        listener.onPlaybackEvent(ErrorType.connection_refuse);
                    } else {
                        lessonStore.reportItem(currentLesson);
                        listener.onPlaybackEvent(ErrorType.no_expected);
                    }
                }
            } else {
                listener.onPlaybackEvent(ErrorType.no_internet_connection);
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * STATE_READY sends onPrepared, then onResumed or onPaused by playWhenReady. At STATE_ENDED
     * the position returns to 0, and unless repeat is on playback is paused first, so the lesson
     * waits at its start.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case ExoPlayer.STATE_READY: {
                if (listener != null) {
                    listener.onPrepared();
                }
                if (playWhenReady) {
                    if (listener != null)
                        listener.onResumed();
                } else {
                    if (listener != null) {
                        listener.onPaused();
                    }
                }
                break;
            }
            case ExoPlayer.STATE_ENDED:
                if (!AppPreferences.isRepeat()) {
                    pausePlayback();
                }
                seekTo(0);
                break;
        }
    }

    /**
     * A null lesson or the one already current is ignored. It needs a downloaded lesson or a
     * network; otherwise the listener gets no_internet_connection and nothing changes.
     */
    public void playLesson(ContentModel lessonModel) {
        if (lessonModel != null &&
                (currentLesson == null || !currentLesson.getKey().equals(lessonModel.getKey()))) {

            if (lessonModel.isDownloaded() || NetworkUtils.isNetworkAvailable(getApplicationContext())) {

                requestAudioFocus();

                PlaybackManager.pause();

                autoPlay = false;
                if (gson == null)
                    gson = new Gson();
                // The JSON round trip makes currentLesson a separate object, so flag changes made
                // here do not reach the caller's model.
                currentLesson = gson.fromJson(gson.toJson(lessonModel), ContentModel.class);
                // The old lesson is stopped and currentSource cleared before requestItem, so the
                // next select sees a new source.
                PlaybackManager.stop();
                currentSource = null;
                lessonStore.requestItem(currentLesson);
                listener.onLessonChanged(currentLesson);
                app.logLessonOpenEvent(currentLesson.getKey(), currentLesson.getName());
            } else {
                listener.onPlaybackEvent(ErrorType.no_internet_connection);
            }
        }
    }

    public void setLessonDownloaded(ContentModel lesson, boolean state) {
        lessonStore.saveItemLocally(lesson, state);
    }

    /**
     * With items at positions 0, 1 and 2, adding at 1 moves the old 1 and 2 to 2 and 3, and the
     * new item takes 1.
     */
    public void addToPlaylist(String categoryKey, int position) {
        // Appends at the end; duplicates are kept, and order comes from the position sort in
        // playAdjacent. Rows at or below the new one move down a place, as they do in the list.
        for (PlaylistItem item : playlist)
            if (item.position >= position) item.position++;
        playlist.add(playlist.size(), new PlaylistItem(categoryKey, position));

    }

    /**
     * For the current lesson, its flags are refreshed from DataCache; the listener gets
     * onLessonStopped for the key in every case.
     */
    @Override
    public void selectKey(String key) {
        SubjectProgress progress = DataCache.getSubjectState(key);
        if (progress != null && currentLesson != null && currentLesson.getKey().equals(key)) {
            currentLesson.setIsOpened(progress.isOpened());
            currentLesson.setIsDownloaded(progress.isDownloaded());
            currentLesson.setIsFavorited(progress.isFavorited());
        }

        if (listener != null)
            listener.onLessonStopped(key);
    }

    DatabaseReference lessonsRef;

    /**
     * A key equal to the current lesson's only repeats the state callbacks to the listener.
     * Otherwise playback stops and the lesson is read once from lessons/key, and autoPlay is kept
     * for playCurrentLesson.
     */
    public void playLessonByKey(String key, boolean autoPlay) {
        requestAudioFocus();

        if (currentLesson != null && key.equals(currentLesson.getKey())) {
            listener.onLessonChanged(currentLesson);
            if (PlaybackManager.isPlaying())
                listener.onPrepared();
            if (PlaybackManager.isPlayWhenReady())
                listener.onResumed();
        } else {
            PlaybackManager.stop();

            this.autoPlay = autoPlay;

            if (lessonsRef == null) {
                lessonsRef = FirebaseProvider.getDatabase().getReference("lessons");
            }
            final DatabaseReference lessonRef = lessonsRef.child(key);
            // Both callbacks remove the listener, so only the first snapshot is used; if the key
            // does not exist, currentLesson stays as it was.
            lessonRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        ContentModel lesson = dataSnapshot.getValue(ContentModel.class);
                        lesson.setKey(dataSnapshot.getKey());

                        // Only the Base64 part before the first underscore of category_time or
                        // subject_time is decoded into the plain category or subject.
                        if (lesson.getCategory_time() != null)
                            lesson.setCategory(new String(Base64.decode(lesson.getCategory_time().split("_")[0], Base64.DEFAULT)));

                        if (lesson.getSubject_time() != null)
                            lesson.setSubject(new String(Base64.decode(lesson.getSubject_time().split("_")[0], Base64.DEFAULT)));

                        currentLesson = lesson;

                        // Opened, downloaded and favorited flags cached on the device override
                        // those read from the database.
                        SubjectProgress state = DataCache.getSubjectState(currentLesson.getKey());
                        if (state != null) {
                            currentLesson.setIsDownloaded(state.isDownloaded());
                            currentLesson.setIsOpened(state.isOpened());
                            currentLesson.setIsFavorited(state.isFavorited());
                        }

                        currentSource = null;

                        lessonStore.loadItem(currentLesson.getKey());

                        if (listener != null)
                            listener.onLessonChanged(lesson);
                    }
                    lessonRef.removeEventListener(this);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Logger.logDatabaseError(databaseError);
                    lessonRef.removeEventListener(this);
                }
            });
        }
    }

    /**
     * Sorts the playlist by position, then looks for the current lesson. fromStart plays the first
     * entry; otherwise the entry after the match plays, e.g. with A, B, C and B current, C plays.
     * If the current lesson is the last entry or absent, position stays 0 and the first entry
     * plays.
     */
    public void playAdjacent(boolean fromStart) {
        if (playlist != null && currentLesson != null) {
            Collections.sort(playlist, new Comparator() {
                public int comparePosition(PlaylistItem o1, PlaylistItem o2) {
                    return o1.position == o2.position ? 0 : o1.position < o2.position ? -1 : 1;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return comparePosition((PlaylistItem) o1, (PlaylistItem) o2);
                }
            });
            PlaylistItem temp;
            int position = 0;
            for (int index = 0; index < playlist.size() - 1; index++) {
                temp = playlist.get(index);
                if (temp != null && temp.getLessonKey() != null && temp.getLessonKey().equals(currentLesson.getKey())) {
                    if (!fromStart)
                        position = index + 1;
                    break;
                }
            }

            if (playlist.size() > 0)
                playLessonByKey(playlist.get(position).getLessonKey(), false);
        }
    }

    /**
     * On success the lesson stored when the download began is saved as downloaded, and the
     * listener is told if it is current. The key is removed either way, so a failed download can
     * be started again.
     */
    @Override
    public void onDownloadFinished(boolean result, String key) {
        if (result) {
            lessonStore.saveItem(downloadingLessons.get(key), true);
            if (currentLesson != null && currentLesson.getKey().equals(key) && listener != null)
                listener.onLoadingChanged(true, key);
        }
        downloadingLessons.remove(key);
    }

    public void clearPlaylist() {
        playlist.clear();
    }

    /**
     * Acts only while playWhenReady is set. The jump back is DisplayDefaults.delayMillis times
     * skipCount: with 5000 and two presses at 12000 the seek goes to 2000; from 7000 it would be
     * -3000, clamped to 0.
     */
    public void skipSeconds(int skipCount) {
        if (PlaybackManager.isPlayWhenReady()) {
            int currentPosition = (int) (PlaybackManager.getCurrentPosition() - DisplayDefaults.delayMillis * skipCount);
            if (currentPosition < 0)
                currentPosition = 0;
            pausePlayback();
            seekTo(currentPosition);
            resumePlayback();
        }
    }

    /**
     * For the current lesson, playback is re-issued with isDownloaded false; autoPlay is set so
     * that !autoPlay, the last argument to PlaybackManager.play, matches the current play state.
     * Then the stored state is cleared, the listener told, and the file for key deleted.
     */
    public void removeLesson(ContentModel lesson) {
        if (lesson != null) {
            String key = lesson.getKey();
            if (currentLesson != null && currentLesson.getKey().equals(key)) {
                currentLesson.setIsDownloaded(false);
                autoPlay = !isPlaying();
                playCurrentLesson();
            }
            lessonStore.saveItem(lesson, false);
            if (listener != null) {
                listener.onLessonStopped(key);
                listener.onLoadingChanged(false, key);
            }
            FileUtils.deleteFile(key);
        }
    }

    /**
     * Needs a current lesson; the new favorite state is passed to saveItemLocally.
     */
    public void toggleFavorite() {
        currentLesson.setIsFavorited(!currentLesson.isFavorited());
        lessonStore.saveItemLocally(currentLesson, currentLesson.isFavorited());
        app.logLessonFavoriteEvent(currentLesson.getKey(), currentLesson.getName());
    }

    /**
     * Only calls requestItem for the current lesson, the same call playLesson uses.
     */
    public void removeCurrentLesson() {
        if (currentLesson != null)
            lessonStore.requestItem(currentLesson);
    }

    public boolean isPlayingNow() {
        return PlaybackManager.isPlaying();
    }

    public long getPosition() {
        return PlaybackManager.getCurrentPosition();
    }

    public long getDuration() {
        return PlaybackManager.getDuration();
    }

    public void refreshSource() {
        playCurrentLesson();
    }

    /**
     * At most one download runs per key; a second request only shows a toast. The address is the
     * source url, or its subtitle when url is null; with no address nothing downloads, yet the
     * download event is still logged.
     */
    public void startDownload() {
        if (currentLesson != null) {
            if (downloadingLessons == null)
                downloadingLessons = new HashMap<>();
            String downloadURL = null;
            if (downloadingLessons.get(currentLesson.getKey()) == null) {
                if (currentSource != null) {
                    downloadURL = currentSource.getUrl();
                    if (downloadURL == null)
                        downloadURL = currentSource.getSubtitle();
                }
                if (downloadURL != null) {
                    DownloadController downloader = new DownloadController();
                    downloadingLessons.put(currentLesson.getKey(), currentLesson);
                    downloader.startDownload(this, currentLesson.getName(), currentLesson.getKey(), downloadURL, this);
                    SettingsStore.showToast(this, getString(R.string.download_started));
                }
                app.logLessonDownloadEvent(currentLesson.getKey(), currentLesson.getName());
            } else {
                SettingsStore.showToast(this, getString(R.string.download_running));
            }
        }
    }

    private Debouncer keyRepeater;

    /**
     * Each hook press triggers the Debouncer, made once, which reports how many presses it
     * gathered within its 1000 window: 1 or 2 rewind that many steps, 3 toggles pause, 4 plays the
     * next playlist entry, 5 the first, 6 ends the process; other counts do nothing.
     */
    public void showSpeedDialog() {
        if (keyRepeater == null) {
            keyRepeater = new Debouncer(1000, new Debouncer.Listener() {
                @Override
                public void onDebounced(int keyCount) {
                    // number of headset button presses decides the action
                    switch (keyCount) {
                        case 1:
                        case 2:
                            skipSeconds(keyCount);
                            break;
                        case 3:
                            if (PlaybackManager.isPlayWhenReady())
                                pausePlayback();
                            else
                                resumePlayback();
                            break;
                        case 4:
                            playAdjacent(false);
                            break;
                        case 5:
                            playAdjacent(true);
                            break;
                        case 6:
                            shutdown();
                            break;
                    }
                }
            });
        }
        keyRepeater.trigger();
    }

    /**
     * Ignored unless PlaybackManager reports playing.
     */
    public void togglePlayback() {
        if (PlaybackManager.isPlaying()) {
            if (PlaybackManager.isPlayWhenReady()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        }
    }

    /**
     * Reports playWhenReady, not PlaybackManager.isPlaying, which isPlayingNow returns.
     */
    public boolean isPlaying() {
        return PlaybackManager.isPlayWhenReady();
    }

    /**
     * With nothing set to play, the app process is ended instead of showing the notification.
     */
    public void startForegroundPlayback() {
        if (isPlaying())
            showForegroundNotification();
        else
            shutdown();
    }

    /**
     * Leaves foreground state and removes the notification; the service keeps running.
     */
    public void stopForegroundPlayback() {
        stopForeground(true);
    }
}
