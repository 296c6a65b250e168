/*
 * onCreate starts playback right away and fills the subtitle list from SubtitleDatabase;
 * CallSubtitle is the public way to load a chosen file. subtitleTask downloads the file and
 * readCues turns it into two parallel lists. showCue then polls the video position on the main
 * looper and shows the matching text. The polling reschedules itself until onDestroy removes it.
 */
package com.norvebex.nicemovie.K_Base;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvebex.nicemovie.K_Adapter.SubtitleAdapter;
import com.norvebex.nicemovie.K_Config.JsonUtils;
import com.norvebex.nicemovie.K_Config.SubtitleDatabase;
import com.norvebex.nicemovie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays a server's video ("url", with its "cookie" as a Cookie header when set) and lists the saved
 * subtitles. A chosen SubRip file shows, over the video, the cue that holds the video's position.
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * Groups 1-4 are the start's hours, minutes, seconds and fraction, and groups 5-8 are the
     * end's; a comma or a dot may come before the fraction.
     */
    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
    // How often the shown cue follows the video.
    private static final int CUE_INTERVAL = 200;

    VideoView videoView;
    TextView txtSubtitle;
    /**
     * Same index, same cue: cueTimes holds start and end in milliseconds and cueTexts holds the
     * text; readCues clears and refills both together to keep them aligned.
     */
    private ArrayList<int[]> cueTimes = new ArrayList<>();
    private ArrayList<String> cueTexts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showCue = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread, so it may touch the views; between cues the empty string
            // clears the text.
            txtSubtitle.setText(cueAt(videoView.getCurrentPosition()));
            handler.postDelayed(this, CUE_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nice_playeract);
        setTitle(getIntent().getStringExtra("Title"));
        videoView = (VideoView) findViewById(R.id.videoView);
        txtSubtitle = (TextView) findViewById(R.id.txtsubtitle);

        HashMap<String, String> headers = new HashMap<>();
        String cookie = getIntent().getStringExtra("cookie");
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")), headers);
        videoView.start();

        RecyclerView subtitleList = (RecyclerView) findViewById(R.id.subtitle_list);
        subtitleList.setLayoutManager(new LinearLayoutManager(this));
        subtitleList.setAdapter(new SubtitleAdapter(this, new SubtitleDatabase(this).getSubtitles()));
    }

    /**
     * Fetches the SubRip file at url and shows its cues from now on.
     */
    public void CallSubtitle(String url) {
        new subtitleTask().execute(url);
    }

    private class subtitleTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String srt) {
            // A failed download becomes an empty file, which yields no cues and clears any earlier
            // ones.
            readCues(srt == null ? "" : srt);
            // Removing first keeps a single polling loop when another subtitle is chosen; run()
            // then shows the cue at once and schedules the next.
            handler.removeCallbacks(showCue);
            showCue.run();
        }
    }

    /**
     * A cue is a block of lines: an optional number, "start --> end" as h:mm:ss,mmm, then its text.
     */
    private void readCues(String srt) {
        cueTimes.clear();
        cueTexts.clear();
        // Dropping carriage returns lets CRLF files split the same way; blocks are split on blank
        // lines, even lines holding only spaces.
        for (String block : srt.replace("\r", "").split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            for (int l = 0; l < lines.length; l++) {
                Matcher m = TIMING.matcher(lines[l]);
                // find, not matches, so extra text around the timing is allowed; only a block's
                // first timing line counts, and every later line becomes its text, joined with
                // newlines.
                if (m.find()) {
                    cueTimes.add(new int[]{millis(m, 1), millis(m, 5)});
                    StringBuilder text = new StringBuilder();
                    for (int t = l + 1; t < lines.length; t++) {
                        text.append(t > l + 1 ? "\n" : "").append(lines[t]);
                    }
                    cueTexts.add(text.toString());
                    break;
                }
            }
        }
    }

    private static int millis(Matcher m, int group) {
        int hours = Integer.parseInt(m.group(group));
        int minutes = Integer.parseInt(m.group(group + 1));
        int seconds = Integer.parseInt(m.group(group + 2));
        // Example: 01:02:03,450 gives ((1*60+2)*60+3)*1000+450 = 3723450; the fraction is added as
        // written, so ",45" counts as 45 ms.
        return ((hours * 60 + minutes) * 60 + seconds) * 1000 + Integer.parseInt(m.group(group + 3));
    }

    private String cueAt(int position) {
        for (int c = 0; c < cueTimes.size(); c++) {
            // Linear scan with inclusive bounds, and the first match wins: at a time that is both
            // one cue's end and the next cue's start, the earlier cue shows.
            if (cueTimes.get(c)[0] <= position && position <= cueTimes.get(c)[1]) {
                return cueTexts.get(c);
            }
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(showCue);
        super.onDestroy();
    }
}
