package com.qualara.modelviewer.common.imageexport;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Export of images through ImageIO.
 */
public class ImageExporterTest {

    /**
     * Expected to throw ModelViewerException. A normal return with nothing written to the stream
     * fails the test.
     */
    @Test(expected = ModelViewerException.class)
    public void anImageNoWriterTakesIsNotReportedAsExported() {
        // the JPEG writer takes no alpha channel
        ImageExporter.export("image/jpeg", new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), new ByteArrayOutputStream());
    }
}
