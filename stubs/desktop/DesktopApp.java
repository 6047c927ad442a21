// Stand-in for the desktop app, the other end of the app's backup (a program of its own, not rebuilt): it listens
// on 127.0.0.1, speaks the app's framing (each message a 4-byte little-endian length, then the bytes), prints what
// it receives, stores each file the app sends after WANT_TO_SEND_FILE, and on command asks the app to take a file
// (serving it, 4 bytes before it, on CMD_SEND_FILE) or to disconnect.
// Usage: java -cp target/classes desktop.DesktopApp [port (6360)] [folder (.)]; then type
// "take FILE", "disconnect" or "quit".
package desktop;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DesktopApp {
    private final ServerSocket server;
    private final File folder;
    private volatile Socket client;
    private volatile OutputStream out;
    private volatile File toServe;
    /** The files stored so far, and the text messages received. */
    public final List<File> received = Collections.synchronizedList(new ArrayList<>());
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public DesktopApp(int port, File folder) throws IOException {
        this.folder = folder;
        server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve);
        t.setDaemon(true);
        t.start();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                this.client = client;
                System.out.println("connected: " + client.getRemoteSocketAddress());
                out = client.getOutputStream();
                DataInputStream in = new DataInputStream(client.getInputStream());
                int expected = -1;
                String name = "";
                while (true) {
                    byte[] head = new byte[4];
                    in.readFully(head);
                    byte[] message = new byte[ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt()];
                    in.readFully(message);
                    if (message.length == expected) {
                        File f = new File(folder, "received-" + (received.size() + 1) + "-" + name);
                        Files.write(f.toPath(), message);
                        received.add(f);
                        System.out.println("stored " + f + " (" + message.length + " bytes)");
                        expected = -1;
                        continue;
                    }
                    String text = new String(message, StandardCharsets.UTF_8);
                    messages.add(text);
                    System.out.println("received: " + text.replace("\n", "\\n").replace("\r", "\\r"));
                    if (text.startsWith("WANT_TO_SEND_FILE`<")) {
                        String[] meta = text.substring(19, text.indexOf("`>")).split(";");
                        expected = Integer.parseInt(meta[0]);
                        name = meta.length > 1 ? meta[1] : "file";
                    } else if (text.equals("CMD_SEND_FILE") && toServe != null) {
                        byte[] file = Files.readAllBytes(toServe.toPath());
                        send(ByteBuffer.allocate(4 + file.length).order(ByteOrder.LITTLE_ENDIAN).putInt(file.length).put(file).array());
                        System.out.println("sent " + toServe + " (" + file.length + " bytes)");
                    }
                }
            } catch (IOException e) {
                System.out.println("disconnected: " + e.getMessage());
                out = null;
            }
        }
    }

    public synchronized void send(byte[] message) throws IOException {
        if (out == null) throw new IOException("no app connected");
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(message.length).array());
        out.write(message);
        out.flush();
    }

    /** Asks the app to take the file. */
    public void take(File file) throws IOException {
        toServe = file;
        send("COME_TAKE_YOUR_FILE".getBytes(StandardCharsets.UTF_8));
    }

    public void disconnect() throws IOException {
        send("10_REQUEST_TCP_CLIENT_DISCONNECT".getBytes(StandardCharsets.UTF_8));
    }

    public void close() throws IOException {
        server.close();
        if (client != null) client.close();
    }

    public static void main(String[] args) throws IOException {
        DesktopApp app = new DesktopApp(args.length > 0 ? Integer.parseInt(args[0]) : 6360, new File(args.length > 1 ? args[1] : "."));
        System.out.println("listening on 127.0.0.1:" + app.server.getLocalPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                if (line.startsWith("take ")) app.take(new File(line.substring(5).trim()));
                else if (line.trim().equals("disconnect")) app.disconnect();
                else System.out.println("commands: take FILE | disconnect | quit");
            } catch (IOException e) {
                System.out.println(e.getMessage());
            }
        }
        app.close();
    }
}
