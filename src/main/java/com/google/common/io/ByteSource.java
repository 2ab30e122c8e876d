/*
 * Reads bytes from a source that subclasses open on demand through c(), and every other method
 * goes through that stream. d() reads the whole stream into an array, using the size that e()
 * reports when it has one. b(OutputStream) copies the stream into a caller's output. Both register
 * the stream with a Closer, so it is closed even when reading fails. a(Charset) wraps the same
 * bytes in a character view whose reader and string methods decode them with one charset.
 */
package com.google.common.io;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class ByteSource {
    /** Character view of this byte source, decoded with a fixed charset. */
    public class AsCharSource extends CharSource {
        /**
         * Decoding charset for this view, never null because the constructor checks it.
         */
        public final Charset a;

        public AsCharSource(Charset chrset) {
            this.a = Preconditions.checkNotNull(chrset);
        }

        @Override
        public Reader a() throws IOException {
            // Opens a new byte stream through c() on each call; whoever receives the reader owns
            // it and must close it.
            return new InputStreamReader(ByteSource.this.c(), this.a);
        }

        @Override
        public String b() throws IOException {
            // Reads every byte through d() first, then decodes them all at once.
            return new String(ByteSource.this.d(), this.a);
        }

        @Override
        public String toString() {
            String byteSource = ByteSource.this.toString();
            String str2 = String.valueOf(this.a);
            // Presizes the builder: 15 is 14 characters for ".asCharSource(" plus 1 for ")".
            return new StringBuilder(((String.valueOf(byteSource).length() + 15) + str2.length()))
                    .append(byteSource).append(".asCharSource(").append(str2).append(")").toString();
        }
    }

    public abstract InputStream c() throws IOException;

    public CharSource a(Charset charset) {
        return new AsCharSource(charset);
    }

    /**
     * Returns the number of bytes copied; only the input stream is registered and closed, while
     * output stays open for the caller.
     */
    public long b(OutputStream output) throws IOException {
        Preconditions.checkNotNull(output);
        Closer closer = Closer.create();
        try {
            long copy = ByteStreams.copy(closer.register(c()), output);
            return copy;
        } catch (Throwable th) {
            // Closer.rethrow keeps th as the primary failure so that an exception thrown while
            // closing does not hide it.
            throw closer.rethrow(th);
        } finally {
            closer.close();
        }
    }

    public byte[] d() throws IOException {
        Closer closer = Closer.create();
        try {
            InputStream inputStream = closer.register(c());
            // With a known size, toByteArray can size its buffer up front; the default e() is
            // absent, so the unsized read is used.
            Optional<Long> sizeIfKnown = e();
            byte[] byteArray;
            if (sizeIfKnown.isPresent()) {
                byteArray = ByteStreams.toByteArray(inputStream, sizeIfKnown.b().longValue());
            } else {
                byteArray = ByteStreams.toByteArray(inputStream);
            }

            return byteArray;
        } catch (Throwable th) {
            throw closer.rethrow(th);
        } finally {
            closer.close();
        }
    }

    /**
     * Size is unknown by default; a subclass may override this to report an exact length, which
     * d() then passes on.
     */
    public Optional<Long> e() {
        return Optional.absent();
    }
}
