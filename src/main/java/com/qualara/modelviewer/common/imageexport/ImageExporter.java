/*
 * Validates an image format name, the image and the output stream, then writes the image through
 * ImageIO and flushes and closes the stream. Each failure shown here surfaces as a
 * ModelViewerException.
 */
package com.qualara.modelviewer.common.imageexport;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 *  This class is a wrapper around the javax.imageio.ImageIO class.  It supports
 *  3 formats - PNG, JPG and BMP.
 */
public class ImageExporter {

	
	
	public static final String EXPORT_FORMAT_JPG = "JPG";
	public static final String EXPORT_FORMAT_PNG = "PNG";
	public static final String EXPORT_FORMAT_BMP = "BMP";
	
  private ImageExporter() {
    super();
  }

  public static void export(String format, RenderedImage image, OutputStream stream) {
    // Accepts a MIME type or a plain name: the text after the first slash is kept and uppercased,
    // and JPEG becomes JPG, so "image/jpeg" gives "JPG" and "png" gives "PNG". A null format
    // throws NullPointerException here.
    format = format.substring(format.indexOf('/') + 1).toUpperCase().replace("JPEG", EXPORT_FORMAT_JPG);
    if (!(format.equals(EXPORT_FORMAT_JPG) || format.equals(EXPORT_FORMAT_PNG) || format.equals(EXPORT_FORMAT_BMP))) {
      throw new ModelViewerException("Invalid export format, try " + EXPORT_FORMAT_JPG + 
    		", " + EXPORT_FORMAT_PNG + ", or " + EXPORT_FORMAT_BMP, null); 
    }

    if (image == null) {
      throw new ModelViewerException("Image object is null", null);
    }
    
    if (stream == null) {
      throw new ModelViewerException("Output stream object is null", null);
    }
    
    try {
      // ImageIO returns false instead of throwing when no installed writer accepts this image and
      // format.
      if (!ImageIO.write(image, format, stream)) {
        throw new ModelViewerException("No image writer for " + format + " accepts this image", null);
      }
      stream.flush();
      stream.close();
    }
    catch (IOException ex) {
      throw new ModelViewerException("Error writing to file", ex);
    }
  }
}
