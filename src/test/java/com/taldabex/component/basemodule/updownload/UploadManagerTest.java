/*
 * Uploads one avatar file through UploadManager and waits until either the success or the error
 * callback fires. On success it checks that the answer holds one URL under the server's /files/
 * path, then fetches that URL directly and compares the bytes with the uploaded picture.
 */
package com.taldabex.component.basemodule.updownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.StandIn;
import standin.StandInServer;

/**
 * An avatar goes up through UploadManager to the upload server, which keeps it and
 * answers its URL; that URL serves the same picture.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
    }

    @Test
    public void anUploadedAvatarComesBackAsAUrlThatServesIt() throws Exception {
        byte[] picture = server.file("ad.png");
        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), picture);
        // One-element arrays, because the anonymous callback can only write through effectively
        // final references.
        UpLoadImgResp[] answer = new UpLoadImgResp[1];
        ApiException[] error = new ApiException[1];

        UploadManager.instance().UploadImages(new File[]{avatar}, new SimpleCallBack<UpLoadImgResp>() {
            @Override
            public void onError(ApiException e) {
                error[0] = e;
            }

            @Override
            public void onSuccess(UpLoadImgResp resp) {
                answer[0] = resp;
            }
        }, null);
        // Waits for either outcome so that a failed upload ends the wait, and assertNotNull then
        // reports the failure.
        StandIn.await(() -> answer[0] != null || error[0] != null);

        assertNotNull(answer[0]);
        assertEquals(1, answer[0].getList().size());
        String url = answer[0].getList().get(0);
        // The stored file must be served from the /files/ path under the server's base URL.
        assertTrue(url, url.startsWith(StandInServer.BASE_URL + "/files/"));
        // Fetched with plain java.net.URL, outside the HTTP client, and compared byte for byte
        // with the picture sent.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }
}
