/*
 * Robolectric tests of the gallery. One writes two blank PNG files to a temporary folder and
 * serves them from a local album server, then points the app at that server through happyholi.url.
 * It opens the gallery from the main menu and waits for one titled card with an image per file.
 * The other round-trips a WebGallery through a Parcel.
 */
package com.alritra.happyholi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import albumserver.AlbumServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    @Test
    public void menuOpensTheGalleryWithACardPerAlbumImage() throws Exception {
        File folder = temporaryFolder.newFolder();
        String[] names = {"colours.png", "sweets.png"};
        for (String name : names)
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(folder, name));
        // Port 0 lets the system pick a free port, which is read back from the server's address on
        // the next line.
        HttpServer server = AlbumServer.start(folder, 0);
        // Must be set before GalleryActivity is created, as its onCreate reads it once; the
        // finally block clears it so later tests fall back to Constant.URL.
        System.setProperty("happyholi.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/feed");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(main).clickMenuItem(R.id.action_gallery);
            // clickMenuItem only records the intent it would start, so the gallery is built here
            // from that intent.
            GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView list = (RecyclerView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
            // Cards appear only after Volley's response is posted to the main looper, and images
            // arrive in a later round, so both are waited for.
            QuotesTest.waitFor(() -> list.getChildCount() == 2 && image(list, 0) != null && image(list, 1) != null);
            assertEquals(2, list.getChildCount());
            for (int i = 0; i < 2; i++) {
                // The album server sorts files by name, so the cards come in the order of names.
                assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.textViewTitle)).getText().toString());
                assertNotNull("the image came from the album server", image(list, i));
            }
        } finally {
            System.clearProperty("happyholi.url");
            server.stop(0);
        }
    }

    static Object image(RecyclerView list, int position) {
        return list.getChildAt(position) == null ? null : ((ImageView) list.getChildAt(position).findViewById(R.id.networkImageView)).getDrawable();
    }

    @Test
    public void aParcelledItemKeepsItsIdTitleAndImage() {
        Parcel parcel = Parcel.obtain();
        new WebGallery(7, "colours.png", "http://127.0.0.1/photos/colours.png").writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would read from the end of what was
        // written.
        parcel.setDataPosition(0);
        WebGallery item = WebGallery.CREATOR.createFromParcel(parcel);
        assertEquals(7, item.getId());
        assertEquals("colours.png", item.getTitle());
        assertEquals("http://127.0.0.1/photos/colours.png", item.getMiddleImage());
    }
}
