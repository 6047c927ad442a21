// Stand-in for the B4A RandomAccessFile library's AsyncStreams in prefix mode: each Write is sent as one message
// (a 4-byte length, then the bytes); a reader thread raises eventName_newdata(bytes) for each whole message,
// eventName_error when reading fails and eventName_terminated when the other side closes, on the main thread.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * There is no Close here, unlike B4A's AsyncStreams, so the reader thread ends only when reading
 * fails or the stream ends.
 */
public class AsyncStreams {
    private OutputStream out;
    private ByteOrder order;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public void InitializePrefix(BA ba, InputStream in, boolean bigEndian, OutputStream out, String eventName) {
        this.out = out;
        order = bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        DataInputStream data = new DataInputStream(in);
        new Thread(() -> {
            try {
                while (true) {
                    byte[] head = new byte[4];
                    data.readFully(head);
                    byte[] message = new byte[ByteBuffer.wrap(head).order(order).getInt()];
                    data.readFully(message);
                    BA.handler.post(() -> ba.raiseEvent(this, eventName + "_newdata", (Object) message));
                }
            } catch (EOFException e) {
                close(in);
                BA.handler.post(() -> ba.raiseEvent(this, eventName + "_terminated"));
            } catch (IOException e) {
                close(in);
                BA.handler.post(() -> {
                    ba.setLastException(e);
                    ba.raiseEvent(this, eventName + "_error");
                });
            }
        }).start();
    }

    private static void close(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Queues the bytes as one message. */
    public void Write(byte[] data) {
        OutputStream o = out;
        writer.execute(() -> {
            try {
                o.write(ByteBuffer.allocate(4).order(order).putInt(data.length).array());
                o.write(data);
                o.flush();
            } catch (IOException e) {
                // A failed write is only logged here, unlike B4A's AsyncStreams, which raises the
                // _error event when writing fails.
                BA.LogInfo("AsyncStreams write failed: " + e);
            }
        });
    }
}
