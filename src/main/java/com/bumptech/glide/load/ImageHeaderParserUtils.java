/*
 * Finds an image's type or EXIF orientation by asking an ordered list of ImageHeaderParser
 * instances in turn and returning the first answer that is not unknown. Input can come from a
 * file-descriptor rewinder, an InputStream or a ByteBuffer. Streams without mark support are
 * wrapped in a pooled buffered stream, marked, and reset after each parser, so every parser starts
 * reading at the header. The descriptor path opens a fresh stream for each parser and rewinds
 * afterwards. A null input, or an empty parser list, gives UNKNOWN or -1.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserUtils {
    /**
     * These callbacks let one loop apply a per-source read step to each parser.
     */
    private interface IntParserCallback { int parse(ImageHeaderParser ihp) throws IOException; }
    private interface ImageTypeParserCallback { ImageType parse(ImageHeaderParser p) throws IOException; }
    public static ImageType getType(
            List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        // Each parser reads a new buffered stream over the rewound descriptor. The finally block
        // closes that stream, ignoring close errors, and rewinds again so the next parser or the
        // caller starts at offset 0.
        return runTypeParsers(parsers, new ImageTypeParserCallback() { @Override public ImageType parse(ImageHeaderParser parser) throws IOException { InputStream is = null; try { is = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool); return parser.getType(is); } finally { if (is != null) { try { is.close(); } catch (IOException ignored) { } } parcelFileDescriptorRewinder.rewindAndGet(); } } });
    }

    public static ImageType getType(
            List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }

        // The pooled buffered wrapper adds mark/reset support, which the per-parser reset below
        // depends on.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Mark the stream so that each parser can reset it after reading the header.
        final InputStream finalIs = is;
        // If a parser reads more than MARK_READ_LIMIT bytes, the mark may be invalidated and the
        // reset can throw an IOException.
        finalIs.mark(MARK_READ_LIMIT);
        return runTypeParsers(parsers, new ImageTypeParserCallback() {
            @Override public ImageType parse(ImageHeaderParser parser) throws IOException { try { return parser.getType(finalIs);
            } finally {
                // The reset runs even when the parser throws, but that exception still propagates
                // and ends the loop.
                finalIs.reset();
            } }
        });
    }

    public static ImageType getType(
            List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        // A null buffer gives UNKNOWN without calling any parser.
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }

        return runTypeParsers(parsers,
                new ImageTypeParserCallback() {
                    // Every parser receives the same buffer object; this method does not restore
                    // its position between parsers.
                    @Override public ImageType parse(ImageHeaderParser parser) throws IOException { return parser.getType(byteBuffer); }
                });
    }

    /**
     * List order is priority order: the first result that is not UNKNOWN returns at once and later
     * parsers are skipped. An IOException from any parser stops the search.
     */
    private static ImageType runTypeParsers(
            List<ImageHeaderParser> parsers, ImageTypeParserCallback callback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) { ImageHeaderParser parser = parsers.get(i); ImageType result = callback.parse(parser);
            if (result != ImageType.UNKNOWN) { return result; } }
        return ImageType.UNKNOWN;
    }

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes that can be read before the stream is reset.
     */
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024;
    /**
     * Sentinel meaning no orientation was found; runParsers skips results equal to it.
     */
    private static final int IMAGE_ORIENTATION_UNKNOWN = -1;
    public static int getOrientation(
            List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return runParsers(parsers,
                new IntParserCallback() {
                    @Override public int parse(ImageHeaderParser parser) throws IOException { InputStream is = null; try { is = new RecyclableBufferedInputStream(new FileInputStream( parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool); return parser.getOrientation(is, byteArrayPool);
                    } finally { if (is != null) { try { is.close(); } catch (IOException ignored) { } }
                        parcelFileDescriptorRewinder.rewindAndGet(); } }
                });
    }

    public static int getOrientation(
            List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        // A null stream gives -1 without calling any parser.
        if (is == null) { return IMAGE_ORIENTATION_UNKNOWN; }

        if (!is.markSupported()) { is = new RecyclableBufferedInputStream(is, byteArrayPool); }

        // Mark the stream so that each parser can reset it after reading the header.
        final InputStream markedStream = is;
        markedStream.mark(MARK_READ_LIMIT);
        return runParsers(parsers,
                new IntParserCallback() {
                    @Override public int parse(ImageHeaderParser parser) throws IOException { try { return parser.getOrientation(markedStream, byteArrayPool); }
                    finally { markedStream.reset(); } }
                });
    }

    private static int runParsers(
            List<ImageHeaderParser> parsers, IntParserCallback callback) throws IOException {
        // For example, if the parsers return -1 and then 6, the result is 6 and any third parser
        // is never called.
        for (int i = 0, size = parsers.size(); i < size; i++) { ImageHeaderParser parser = parsers.get(i); int result = callback.parse(parser);
            if (result != IMAGE_ORIENTATION_UNKNOWN) { return result; } }
        return IMAGE_ORIENTATION_UNKNOWN;
    }
}
