package net.ralrivel.project.megrez.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The video download stores ts_count and fetches each segment from what the saved playlist lists.
 */
public class PlaylistParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void segmentsResolvedAgainstPlaylistUrlInOrder() throws Exception {
        File playlist = folder.newFile("index.m3u8");
        FileOutputStream out = new FileOutputStream(playlist);
        out.write(("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg0.ts\n\n"
                + "#EXTINF:10,\n/other/seg1.ts\n#EXTINF:4,\nhttp://cdn.example.com/v/seg2.ts\n#EXT-X-ENDLIST\n").getBytes("UTF-8"));
        out.close();

        assertEquals(Arrays.asList("http://files.example.com/video/12/seg0.ts",
                "http://files.example.com/other/seg1.ts", "http://cdn.example.com/v/seg2.ts"),
                PlaylistParser.parseTsUrls(playlist.getPath(), "http://files.example.com/video/12/index.m3u8"));
    }

    @Test
    public void missingFileGivesNull() {
        assertNull(PlaylistParser.parseTsUrls(new File(folder.getRoot(), "none.m3u8").getPath(), "http://h/a.m3u8"));
    }
}
