// Stand-in for the AIS data server SocketClientNew talks to: AFN 0x10 frames run their SQL on H2 over the ship data and are answered with AFN 0x11 <RECORD> rows.
package stubs;

import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Frames both ways: 0x68, L, L (L = length - 8, little-endian), 0x68, control, AFN, SEQ, URI[40], data, CS, 0x16.
 * A query (AFN 0x10) carries dbtype[1], column names[1000] and the SQL (GB2312); the reply echoes its URI.
 */
public class AisSocketServer {
	static final String HOST = "ais.service.example";
	static final int PORT = 9999;
	static final Charset GB = Charset.forName("GB2312");
	private static ServerSocket server;
	private static Connection db;

	static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		try {
			server = new ServerSocket(PORT, 50, InetAddress.getByName(HOST));
		} catch (BindException e) {
			// another copy of this class (another class loader of the same JVM) already serves
			return;
		}
		Thread t = new Thread(() -> {
			while (true) {
				try {
					Socket s = server.accept();
					Thread c = new Thread(() -> serve(s));
					c.setDaemon(true);
					c.start();
				} catch (IOException e) {
					return;
				}
			}
		}, "ais-socket-server");
		t.setDaemon(true);
		t.start();
	}

	static void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			for (int b; (b = in.read()) >= 0;) {
				byte[] f = new byte[5];
				if (b != 0x68) {
					continue;
				}
				in.readFully(f, 1, 4);
				if (f[1] != f[3] || f[2] != f[4]) {
					continue;
				}
				int len = (f[1] & 0xff) | (f[2] & 0xff) << 8;
				byte[] frame = new byte[len + 8];
				System.arraycopy(f, 1, frame, 1, 4);
				frame[0] = 0x68;
				in.readFully(frame, 5, len + 3);
				if (frame[7] == 0x10 && frame.length >= 1052) {
					s.getOutputStream().write(query(frame));
				}
			}
		} catch (IOException e) {
			// the client closed the connection
		}
	}

	/** Runs the frame's SQL; one <RECORD> per row with the asked columns, or AFN 0x00 (status 0) when there is none. */
	static synchronized byte[] query(byte[] f) {
		String uri = new String(f, 9, 40, StandardCharsets.US_ASCII).replace("\0", "");
		String[] columns = new String(f, 50, 1000, GB).replace("\0", "").split(",");
		String sql = new String(f, 1050, f.length - 1052, GB);
		StringBuilder sb = new StringBuilder("<RECORDS>");
		int rows = 0;
		try (Statement st = db().createStatement(); ResultSet rs = st.executeQuery(sql)) {
			for (; rs.next(); rows++) {
				sb.append("<RECORD>");
				for (String c : columns) {
					sb.append('<').append(c).append('>').append(StubServer.xml(rs.getString(c))).append("</").append(c).append('>');
				}
				sb.append("</RECORD>");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			rows = 0;
		}
		if (rows == 0) {
			return frame(0x00, uri, new byte[] { 0 });
		}
		byte[] content = sb.append("</RECORDS>").toString().getBytes(GB);
		byte[] data = new byte[content.length + 1];
		data[0] = 1; // total frames
		System.arraycopy(content, 0, data, 1, content.length);
		return frame(0x11, uri, data);
	}

	/** A frame to the client: control 0x80, SEQ 0x60, the URI NUL-padded to 40 bytes, then data, CS and 0x16. */
	public static byte[] frame(int afn, String uri, byte[] data) {
		byte[] f = new byte[49 + data.length + 2];
		int l = f.length - 8;
		f[0] = f[5] = 0x68;
		f[1] = f[3] = (byte) l;
		f[2] = f[4] = (byte) (l >> 8);
		f[6] = (byte) 0x80;
		f[7] = (byte) afn;
		f[8] = 0x60;
		byte[] u = uri.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(u, 0, f, 9, Math.min(40, u.length));
		System.arraycopy(data, 0, f, 49, data.length);
		int cs = 0;
		for (int i = 6; i < f.length - 2; i++) {
			cs += f[i];
		}
		f[f.length - 2] = (byte) cs;
		f[f.length - 1] = 0x16;
		return f;
	}

	/** The ship data (AisEndpoints) as the tables the app's SQL names; the customised ships are read afresh for each query. */
	static synchronized Connection db() throws SQLException {
		if (db == null) {
			db = DriverManager.getConnection("jdbc:h2:mem:ais;MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
			Statement st = db.createStatement();
			st.execute("CREATE TABLE ShipDynamicView(mmsi VARCHAR(20), cname VARCHAR(50), ename VARCHAR(50), longitude DOUBLE, latitude DOUBLE,"
					+ " csx DOUBLE, hjx DOUBLE, speed DOUBLE, comname VARCHAR(50), width DOUBLE, length DOUBLE, createtime VARCHAR(20), parent INT)");
			// SQL Server's default schema: the search by pages names the view dbo.ShipDynamicView
			st.execute("CREATE SCHEMA dbo");
			st.execute("CREATE VIEW dbo.ShipDynamicView AS SELECT * FROM ShipDynamicView");
			st.execute("CREATE TABLE cxw_module_ship_custom(mmsi VARCHAR(20), userid INT)");
			PreparedStatement ps = db.prepareStatement("INSERT INTO ShipDynamicView VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
			for (JsonObject sh : AisEndpoints.ships) {
				String[] k = { "mmsi", "cname", "ename", "longitude", "latitude", "csx", "hjx", "speed", "comName", "width", "length", "createtime", "parent" };
				for (int i = 0; i < k.length; i++) {
					ps.setString(i + 1, AisEndpoints.s(sh, k[i]));
				}
				ps.executeUpdate();
			}
		}
		db.createStatement().execute("DELETE FROM cxw_module_ship_custom");
		PreparedStatement ps = db.prepareStatement("INSERT INTO cxw_module_ship_custom VALUES(?,?)");
		for (Map.Entry<String, List<String>> e : AisEndpoints.custom.entrySet()) {
			for (String mmsi : e.getKey().matches("\\d+") ? e.getValue() : new ArrayList<String>()) {
				ps.setString(1, mmsi);
				ps.setInt(2, Integer.parseInt(e.getKey()));
				ps.executeUpdate();
			}
		}
		return db;
	}
}
