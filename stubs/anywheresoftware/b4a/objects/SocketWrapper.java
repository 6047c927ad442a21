// Stand-in for the B4A runtime's Socket: Connect runs on a background thread and raises
// eventName_connected(successful) on the main thread.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWrapper {
    private Socket socket;
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName;
        socket = new Socket();
    }

    public void Connect(BA ba, String host, int port, int timeoutMs) {
        Socket s = socket;
        new Thread(() -> {
            boolean ok = true;
            try {
                s.connect(new InetSocketAddress(host, port), timeoutMs);
            } catch (IOException | RuntimeException e) {
                ba.setLastException(e);
                ok = false;
            }
            boolean successful = ok;
            BA.handler.post(() -> ba.raiseEvent(this, eventName + "_connected", successful));
        }).start();
    }

    public void Close() throws IOException {
        if (socket != null) socket.close();
    }

    public boolean getConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    /**
     * Empty here, unlike B4A's ServerSocket, which listens for and accepts incoming connections.
     */
    public static class ServerSocketWrapper {
    }
}
