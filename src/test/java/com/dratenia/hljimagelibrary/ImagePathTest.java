/*
 * Checks the query that ImagePath appends to a server picture URL. cropPath asks for mode 1 with w
 * and h, and with formatType 2, path asks for mode 2 with quality. cropPath ends with format/webp,
 * switches to jpg after HljImage.setFormatJpg(true), and drops the format with ignoreFormat. A
 * local path, or a URL that already has a query, comes back unchanged.
 */
package com.dratenia.hljimagelibrary;

import static org.junit.Assert.assertEquals;

import com.dratenia.hljimagelibrary.utils.ImagePath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePathTest {

    private static final String URL = "https://img.example/a.jpg";

    @After
    public void tearDown() {
        // setFormatJpg is global state, so it is reset after each test to keep the jpg switch from
        // reaching other tests.
        HljImage.setFormatJpg(false);
    }

    @Test
    public void serverPicturesAreAskedAtTheViewsSizeAndOthersAreLeftAlone() {
        assertEquals(URL + "?imageView2/1/w/200/h/100/format/webp",
                ImagePath.buildPath(URL)
                        .width(200)
                        .height(100)
                        .cropPath());
        assertEquals(URL + "?imageView2/2/w/200/q/85",
                ImagePath.buildPath(URL)
                        .width(200)
                        .quality(85)
                        .formatType(2)
                        .path());
        // From here on the jpg switch is on, so the crop asks for format/jpg in place of webp.
        HljImage.setFormatJpg(true);
        assertEquals(URL + "?imageView2/1/w/50/h/50/format/jpg",
                ImagePath.buildPath(URL)
                        .width(50)
                        .height(50)
                        .cropPath());
        // ignoreFormat(true) drops the format part. With no height set, only w is sent.
        assertEquals(URL + "?imageView2/1/w/50",
                ImagePath.buildPath(URL)
                        .width(50)
                        .ignoreFormat(true)
                        .cropPath());
        // A local file path gets no query at all.
        assertEquals("/sdcard/DCIM/b.jpg",
                ImagePath.buildPath("/sdcard/DCIM/b.jpg")
                        .width(50)
                        .cropPath());
        // A URL that already carries a query is returned as given.
        assertEquals(URL + "?v=2",
                ImagePath.buildPath(URL + "?v=2")
                        .width(50)
                        .cropPath());
    }
}
