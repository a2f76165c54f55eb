package com.bumptech.glide.load;

import java.io.IOException;

import q3.DecodeOptions;
import s3.Resource;

/**
 * T is the source type, and Z is the type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {
    boolean handles(T source, DecodeOptions options) throws IOException;

    Resource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;
}
