/*
 * Keeps one TCP connection to a configured server open, cuts the incoming byte stream into frames
 * and hands decoded replies to a CallBack_Event. The run loop connects, reads with a one-second
 * timeout and passes each received chunk to addBuffer. addBuffer finds frames that start with 0x68
 * and end with 0x16 and gives each complete frame to Do_Work. Each send_*H method builds its
 * request in the shared m_txBuf: MakeHead writes the header and request id, the method appends its
 * fields, MakeEnd fills in the length and checksum, and SendInfo writes the bytes. Request ids
 * wait in m_taskQueue until a reply carrying the same id arrives, and counter marks the last
 * activity so that a silent link is closed after MAX_WAIT milliseconds.
 */
package cn.nornemex.socket;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SocketClientNew implements Runnable {

	/**
	 * Milliseconds without a connect, received data or successful write before run reports an
	 * error; setMAX_WAIT changes it.
	 */
	int MAX_WAIT = 30000;
	final int CONNECT_SLEEP = 500;
	final int CONNECT_TIMEOUT = 2000;
	/**
	 * Size of each fresh read buffer in getRecv; MakeHead gives outgoing buffers 300 bytes more
	 * than this.
	 */
	final int MAX_SIZE = 7200;
	/**
	 * Capacity of the reassembly buffer m_Buf; when pending bytes plus a new chunk would exceed
	 * it, addBuffer drops the pending bytes.
	 */
	final int MAX_BUF_SIZE = 50000;
	/**
	 * SendInfo closes the connection instead of writing once more than this many request ids are
	 * outstanding.
	 */
	final int MAX_TASK_COUNT = 5;
	public boolean isConnected = false;
	public boolean isStopThread = false;
	public boolean threadStarted = false;
	/**
	 * Guarded by the synchronized queue methods and emptied on every close.
	 */
	List<String> m_taskQueue = new ArrayList<String>();// 保存任务纪录
	String m_svrIp = "192.168.88.10";
	int m_svrPort = 9998;
	/**
	 * Time of the last connect, received data or successful write; getDuration measures the idle
	 * time from here.
	 */
	long counter = System.currentTimeMillis();
	CallBack_Event event = null;
	public static boolean isLogShow = true;
	/**
	 * Write position in m_txBuf while a frame is built, and its total length once the frame is
	 * finished.
	 */
	int m_txNum;
	byte[] m_txBuf;
	int m_rxBufLen;
	/**
	 * Number of unconsumed bytes kept at the front of m_Buf between calls to addBuffer.
	 */
	int m_BufLen;
	int bufferSize = 6000;
	/**
	 * Passed unchanged to socketReceiveData with afn 0 replies.
	 */
	int viewid;
	byte[] m_rxBuf;
	Socket client;
	byte[] m_Buf;
	

	public SocketClientNew(CallBack_Event event) {
		this.event = event;
		m_Buf = new byte[MAX_BUF_SIZE];

	}
	
	public SocketClientNew(CallBack_Event event,int viewid) {
		this.event = event;
		this.viewid = viewid;
		m_Buf = new byte[MAX_BUF_SIZE];

	}

	public SocketClientNew(CallBack_Event event, String _m_svrIp,
			int _m_svrPort) {
		this.event = event;
		m_Buf = new byte[MAX_BUF_SIZE];
		m_svrIp = _m_svrIp;
		m_svrPort = _m_svrPort;
	}

	public void setMAX_WAIT(int mAX_WAIT) {
		MAX_WAIT = mAX_WAIT;
	}

	public String getM_svrIp() {
		return m_svrIp;
	}

	public void setM_svrIp(String m_svrIp) {
		this.m_svrIp = m_svrIp;
	}

	public int getM_svrPort() {
		return m_svrPort;
	}

	public void setM_svrPort(int m_svrPort) {
		this.m_svrPort = m_svrPort;
	}

	/**
	 * The tag is ignored; only the message is printed, and only while isLogShow is true.
	 */
	public static void Log(String tag, String msg) {

		if (msg == null)
			msg = "null,无消息显示!";
		if (isLogShow)
			System.out.println(msg);

	}

	/**
	 * Loops until stop is called. While disconnected it retries every CONNECT_SLEEP ms and sends
	 * code 101 once MAX_WAIT passes without a success; resetting counter there makes the report
	 * repeat only once per MAX_WAIT. While connected, each read times out after one second, so the
	 * stop flag and the idle time are checked at least once a second.
	 */
	@Override
	public void run() {
		Log(null, "连接线程启动-----" + event.getClass().getName());
		threadStarted = true;
		while (!isStopThread) {
			if (!isConnected) {
				if (connectTo() == 0) {
					Log(null, "连接失败-----" + event.getClass().getName());
					sleep(CONNECT_SLEEP);
					if (getDuration() > MAX_WAIT) {
						event.socketError(101);// ip设置错误
						counter = System.currentTimeMillis();
					}
				}
				continue;
			}

			// If the timeout cannot be set, the socket is closed and the next pass reconnects.
			if (setRecvTimeOut(1000) == 0) {
				close(1);
				sleep(50);
				continue;
			}

			int ret = getRecv();
			// A read error or end of stream (ret -1), or MAX_WAIT without traffic, sends code 100
			// and closes; the next pass reconnects. With MAX_WAIT 30000, thirty silent one-second
			// timeouts end the connection.
			if (ret < 0 || getDuration() > MAX_WAIT) {
				Log(null, getDuration() + "_" + ret);
				event.socketError(100);// server off line
				close(2);
				continue;
			}

			// A timeout also returns 1 but leaves m_rxBufLen at 0, so only real data reaches
			// addBuffer and resets counter.
			if (ret > 0 && m_rxBufLen > 0) {
				Log(null, "收到消息处理-----" + event.getClass().getName());
				addBuffer(m_rxBuf, m_rxBufLen);
				counter = System.currentTimeMillis();
			}
		}

		Log(null, "连接线程结束-----" + event.getClass().getName());
	}

	/**
	 * The flag is set before the socket is closed, so run leaves its loop rather than
	 * reconnecting; closing the socket also ends a read that is blocked.
	 */
	public void stop() {
		isStopThread = true;
		close(3);
	}

	/**
	 * Clears all pending request ids and marks the client disconnected; the index only labels the
	 * log line. Exceptions from closing the socket are ignored.
	 */
	private void close(int index) {
		removeAllTaskQueue();
		if (client != null) {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
		isConnected = false;
		Log(null, "连接关闭" + index + "-----" + event.getClass().getName());
	}

	private void sleep(int sleepTime) {
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
		}
	}

	long getDuration() {
		return (System.currentTimeMillis() - counter);
	}

	/**
	 * Returns 1 on success and 0 on failure, the same convention connectTo uses.
	 */
	int setRecvTimeOut(int timeout) {
		int i = 0;
		try {
			client.setSoTimeout(timeout);
			i = 1;
		} catch (SocketException e) {
		}
		return i;
	}

	/**
	 * Reads at most MAX_SIZE bytes into a new m_rxBuf. Returns 1 when data arrived or the read
	 * timed out, and -1 on an I/O error or end of stream; in the end-of-stream case read leaves
	 * m_rxBufLen at -1.
	 */
	int getRecv() {
		int i = -1;
		m_rxBuf = new byte[MAX_SIZE];
		m_rxBufLen = 0;
		try {
			m_rxBufLen = client.getInputStream().read(m_rxBuf);
		} catch (SocketTimeoutException e) {
			// timeout = 中断
			return 1;
		} catch (IOException e) {
			return i;
		}
		if (m_rxBufLen > 0)
			i = 1;
		return i;
	}

	/**
	 * Builds a new socket for every attempt, binds it to an ephemeral local port and connects
	 * within CONNECT_TIMEOUT ms. On success it sets isConnected, sends code 103 and restarts the
	 * idle timer. On failure close empties the queue and the method returns 0.
	 */
	private int connectTo() {
		int ret = 0;
		try {
			client = new Socket();
			client.bind(null);
			client.connect(new InetSocketAddress(m_svrIp, m_svrPort),
					CONNECT_TIMEOUT);

			isConnected = true;
			Log(null, "连接成功-----" + event.getClass().getName());

			event.socketError(103);// 连接消息

			ret = 1;
			counter = System.currentTimeMillis();
		} catch (UnknownHostException e) {
			close(4);
		} catch (IOException e) {
			close(5);
		}

		return ret;
	}

	/**
	 * Appends a chunk to m_Buf and takes out every complete frame. A frame is 0x68, a two-byte
	 * little-endian length written twice, the rest of the header and body, a checksum and a final
	 * 0x16; its total size is the length plus 8. An incomplete frame is moved to the front of
	 * m_Buf to wait for more bytes.
	 */
	void addBuffer(byte[] pBuf, int count) {
		int nIndex = 0, i;
		byte[] bs = new byte[m_Buf.length];
		// On overflow the pending bytes are thrown away and the new chunk is copied in from
		// position 0.
		if ((m_BufLen + count) > m_Buf.length) {

			m_BufLen = 0;
			Log("-----addBuffer提示-----", "无效报文占满缓冲区，已经选择丢弃！");
		}
		for (i = m_BufLen; i < m_BufLen + count; i++) {
			m_Buf[i] = pBuf[i - m_BufLen];
		}
		m_BufLen += count;
		while (nIndex < m_BufLen) {
			// A byte that is not a start byte is overwritten with 0 and skipped.
			if (0x68 != m_Buf[nIndex]) {
				m_Buf[nIndex++] = (byte) 0x00;
				continue;
			}
			// Four or fewer bytes remain from the start byte, so the length fields are incomplete;
			// the tail is moved to the front of the buffer and kept.
			if ((nIndex + 4) >= m_BufLen) {
				for (i = 0; i < m_BufLen - nIndex; i++) {
					m_Buf[i] = m_Buf[i + nIndex];
				}

				m_BufLen -= nIndex;
				return;
			}
			if ((m_Buf[nIndex + 1] == m_Buf[nIndex + 3])
					&& (m_Buf[nIndex + 2] == m_Buf[nIndex + 4])) {
				int packagelen;
				// Example: bytes 0x2C 0x00 at nIndex+1 give packagelen 44, so the frame covers 52
				// bytes and its last byte, at nIndex+51, must be 0x16.
				packagelen = bytesToInt(m_Buf, 2, nIndex + 1);
				// The frame has not fully arrived yet; keep it from its start byte and wait for
				// the next chunk.
				if (((packagelen + nIndex + 8)) > m_BufLen) {
					for (i = 0; i < m_BufLen - nIndex; i++) {
						m_Buf[i] = m_Buf[i + nIndex];

					}

					m_BufLen -= nIndex;
					return;
				}
				if (0x16 == m_Buf[(packagelen + nIndex + 8) - 1]) {
					byte[] tmp_buf = new byte[packagelen + 8];
					for (i = 0; i < (packagelen + 8); i++) {
						tmp_buf[i] = m_Buf[i + nIndex];

					}
					Do_Work(tmp_buf, (packagelen + 8));
					// Shift the bytes after the frame to the front. nIndex restarts at 0 because
					// everything before them has been used.
					for (i = 0; i < m_BufLen
							- (packagelen + nIndex + 8); i++) {
						m_Buf[i] = m_Buf[i + packagelen + nIndex + 8];

					}

					m_BufLen -= packagelen + nIndex + 8;
					nIndex = 0;
					continue;
				}
			}
			// Length copies that differ, or a wrong end byte, mean this 0x68 does not start a
			// frame, so the scan moves on by one byte.
			nIndex += 1;
		}
	}

	/**
	 * Reads a frame in the layout MakeHead builds: afn at offset 7, seq at 8, a 40-byte request id
	 * at 9 with its NULs removed, then the body from offset 49 up to the checksum and end byte in
	 * the last two places. Frames shorter than 51 bytes are ignored. The id leaves the pending
	 * queue before afn is checked, so a request is settled even when its afn has no case.
	 */
	private void Do_Work(byte[] tmpBuf, int nEndPos) {
		if (tmpBuf.length < 51) {
			return;
		}
		int ptr = 7;
		// afn is a signed byte, so values above 0x7F turn negative and match no case.
		int afn = tmpBuf[ptr++];
		int seq = tmpBuf[ptr++];
		byte[] byte_uri = new byte[40];
		for (int i = 0; i < 40; i++) {
			byte_uri[i] = tmpBuf[ptr++];
		}
		String uri = new String(byte_uri).replace("\0", "");
		removeTaskQueue(uri);
		Log(null, "收到" + afn);
		switch (afn) {
		case 0:// 请求回复了
			Log("-----Do_Work:0x00-----", "请求" + uri + "回复了" + tmpBuf[ptr]);
			// The status byte at offset 49 is the same position where AckYes writes 1 and AckNo
			// writes 0.
			event.socketReceiveData(tmpBuf[ptr],viewid,uri.replace("\0", ""));
			Log("请求回复了", tmpBuf[ptr] + "");

			break;
		case 0x0a:// 查询表信息回复 afn=0x0a
			// Needs at least 31 body bytes before the last two: a 30-byte name and a count byte.
			// The text between them and the checksum is decoded as GB2312 and set to empty when
			// count is 0.
			if (tmpBuf.length - ptr - 2 < 31) {
				break;
			}
			byte[] tnamebyte = new byte[30];
			for (int i = 0; i < 30; i++) {
				tnamebyte[i] = tmpBuf[ptr++];
			}
			String tname = new String(tnamebyte);
			int count = tmpBuf[ptr++];
			int length = tmpBuf.length - ptr - 2;
			byte[] lengbyte = new byte[length];
			ByteUtil.BytesCopy(tmpBuf, lengbyte, ptr, ptr + length, 0);
			String content = "";
			try {
				content = new String(lengbyte, "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (count == 0) {
				content = "";
			}
			event.socketReceiveData( uri, tname, count, content);
			break;

		case 0x0c:
			// The body is a count byte followed by 50-byte GB2312 names. Each name, the last one
			// included, is followed by a comma, and the loop stops early when a full name would
			// run past the frame.
			int nameCount = tmpBuf[ptr++];
			String contents = "";
			for (int i = 0; i < nameCount; i++) {
				if (ptr + 50 > tmpBuf.length) {
					break;
				}
				byte[] tempbyte = new byte[50];
				ByteUtil.BytesCopy(tmpBuf, tempbyte, ptr, ptr + 50, 0);
				ptr += 50;
				try {
					contents += new String(tempbyte, "gb2312").replace("\0", "");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (i + 1 <= nameCount) {
					contents += ",";
				}
			}
			event.socketReceiveData(uri, "", nameCount, contents);
			break;

		case 0x0e:
			// The body starts with a 3-byte count decoded by ByteUtil.bytesToLong; the rest, up to
			// the last two bytes, is GB2312 text with NULs removed, emptied when the count is 0.
			if (tmpBuf.length - ptr - 2 < 3) {
				break;
			}
			byte[] countbyte = new byte[3];
			for (int i = 0; i < 3; i++) {
				countbyte[i] = tmpBuf[ptr++];
			}
			int _count = (int) ByteUtil.bytesToLong(countbyte,
					countbyte.length);
			int _length = tmpBuf.length - ptr - 2;
			byte[] _lengbyte = new byte[_length];
			ByteUtil.BytesCopy(tmpBuf, _lengbyte, ptr, ptr + _length, 0);
			String _content = "";
			try {
				_content = new String(_lengbyte, "GB2312").replace("\0", "");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (_count == 0) {
				_content = "";
			}
			event.socketReceiveData(uri, "", _count, _content);
			break;
		case 0x11:
			if (tmpBuf.length - ptr - 2 < 1) {
				break;
			}
			// One byte gives the total frame count; unlike case 0x0e, NULs are left in the decoded
			// text.
			int totalFrames = tmpBuf[ptr++];
			int _length2 = tmpBuf.length - ptr - 2;
			byte[] _lengbyte2 = new byte[_length2];
			ByteUtil.BytesCopy(tmpBuf, _lengbyte2, ptr, ptr + _length2, 0);
			String _content2 = "";
			try {
				_content2 = new String(_lengbyte2, "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (totalFrames == 0) {
				_content2 = "";
			}
			event.socketReceiveData(uri, "", totalFrames, _content2);

			break;
		}

	}

	/**
	 * Starts a new zero-filled m_txBuf with: start byte, four length bytes left at 0 for MakeEnd,
	 * a second start byte, control byte 0x80 (plus 0x20 when isReq), afn, seq and a 40-byte id
	 * field. Copying stops at the first zero byte of uri. m_txNum ends at 49. A UUID string is 36
	 * bytes, so the generated ids fit the field.
	 */
	void MakeHead(boolean isReq, int afn, int seq, byte[] uri) {
		// 回复包头
		m_txBuf = new byte[MAX_SIZE + 300];
		m_txNum = 0;

		m_txBuf[m_txNum++] = (byte) 0x68;// 启始符
		// 长度 = 总长度-8，由MakeEnd填写
		m_txBuf[m_txNum++] = 0; // l 长度低位
		m_txBuf[m_txNum++] = 0; // h 长度高位
		m_txBuf[m_txNum++] = 0; // l
		m_txBuf[m_txNum++] = 0; // h
		m_txBuf[m_txNum++] = 0x68;// 启始符
		m_txBuf[m_txNum++] = (byte) (0x80 | (isReq ? 0x20 : 0));// 主动请求 控制域
		m_txBuf[m_txNum++] = (byte) afn;
		m_txBuf[m_txNum++] = (byte) seq;

		int i;

		for (i = 0; i < 40; i++) {
			m_txBuf[m_txNum + i] = 0;
		}
		for (i = 0; i < uri.length; i++) {
			if (uri[i] == 0)
				break;
			m_txBuf[m_txNum + i] = uri[i];
		}
		m_txNum += 40;
	}

	/**
	 * Sends an afn 0 reply with status 0; the zero byte before 0x16 is the checksum slot that
	 * MakeEnd fills.
	 */
	void AckNo(String uri) {
		MakeHead(false, 0, 0x60, uri.getBytes());
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);
	}

	/**
	 * Same frame as AckNo, but with status byte 1.
	 */
	void AckYes(String uri) {
		MakeHead(false, 0, 0x60, uri.getBytes());
		m_txBuf[m_txNum++] = 1;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);
	}

	/**
	 * With no connection it sends code 102 and writes nothing. Each send method queues its id
	 * before calling here, so the sixth unanswered request makes it close the link instead of
	 * writing, which also empties the queue. A failed write closes the link as well.
	 */
	private void SendInfo(byte[] mTxBuf, int mTxNum) {
		Log(null, "正在发送消息。。。-----" + event.getClass().getName());
		try {
			if (client == null || !isConnected) {
				event.socketError(102);// 消息发送ip不通
				return;
			}
			if (getTaskCount() > MAX_TASK_COUNT) {
				close(6);
				return;
			}
			client.getOutputStream().write(mTxBuf, 0, mTxNum);
			counter = System.currentTimeMillis();

		} catch (IOException e) {
			close(7);
		}
	}

	/**
	 * Duplicate ids are allowed; removeTaskQueue removes only one of them.
	 */
	public synchronized void setTaskQueue(String uri) {
		m_taskQueue.add(uri);
		Log("XXXXXXXXXXXXXXXXX", "任务统计(add)：" + uri + "___" + m_taskQueue.size()
				+ "-----" + event.getClass().getName());
	}

	private synchronized void removeTaskQueue(String uri) {
		if (m_taskQueue.contains(uri))
			m_taskQueue.remove(uri);
		Log("XXXXXXXXXXXXXXXXX", "任务统计(remove)：" + uri + "___" + m_taskQueue.size()
				+ "-----" + event.getClass().getName());
	}

	public synchronized int getTaskCount() {
		Log("XXXXXXXXXXXXXXXXX", "任务统计(get)：" + m_taskQueue.size() + "-----"
				+ event.getClass().getName());
		return m_taskQueue.size();
	}

	public synchronized void removeAllTaskQueue() {
		if (m_taskQueue != null)
			m_taskQueue.clear();
	}

	/**
	 * The length m_txNum - 8 is written little-endian into both copies at offsets 1-2 and 3-4. The
	 * checksum is the byte-wrapped sum from offset 6 up to the slot at m_txNum - 2, so the caller
	 * must already have appended that slot and 0x16. Example: an AckYes frame is 52 bytes long, so
	 * 0x2C 0x00 is written.
	 */
	private void MakeEnd() {
		int i;
		byte cs;
		byte[] buf = longToBytes(m_txNum - 8, 2);
		m_txBuf[1] = m_txBuf[3] = buf[0];
		m_txBuf[2] = m_txBuf[4] = buf[1];
		for (i = 6, cs = 0; i < (m_txNum - 2); i++) {
			cs += m_txBuf[i];
		}
		m_txBuf[m_txNum - 2] = cs;
	}

	/**
	 * Does the same as MakeEnd, but on a buffer the caller passes in, whose frame length is
	 * _index; returns that buffer.
	 */
	private byte[] MakeEnd(byte[] _tem, int _index) {
		int i;
		byte cs;
		byte[] buf = longToBytes(_index - 8, 2);
		_tem[1] = _tem[3] = buf[0];
		_tem[2] = _tem[4] = buf[1];
		for (i = 6, cs = 0; i < (_index - 2); i++) {
			cs += _tem[i];
		}
		_tem[_index - 2] = cs;
		return _tem;
	}

	/**
	 * Splits l into len bytes, little-endian, and drops any higher bytes. Example: 300 with len 2
	 * gives 0x2C, 0x01.
	 */
	byte[] longToBytes(long l, int len) {
		byte[] tmpbyte = new byte[len];
		for (int i = 0; i < len; i++) {
			tmpbyte[i] = (byte) (l % 256);
			l = (l - l % 256) / 256;
		}
		return tmpbyte;
	}

	/**
	 * Reads len unsigned bytes from start as a little-endian number, the reverse of longToBytes
	 * for values that fit.
	 */
	int bytesToInt(byte[] bytes, int len, int start) {
		int l = 0, dwPower = 1;
		for (int i = start; i < (start + len); i++) {
			l += (toInt(bytes[i]) * dwPower);
			dwPower *= 256;
		}
		return l;
	}

	int toInt(byte in) {
		int i = in;
		return i < 0 ? (i + 256) : i;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 登录数据
	 * 
	 * @param username
	 * @param pwd
	 * @param uri
	 * @param imei
	 * @return
	 */
	public int send_01H(String username, String pwd, String uri, String imei) {

		// Login body: a 20-byte user name, a 40-byte password and a 20-byte imei, padded with the
		// buffer's zeros. The frame is 49 + 80 + 2 = 131 bytes long. The method always returns 0.
		setTaskQueue(uri);
		byte[] byte_uuid = uri.getBytes();
		byte[] byte_user = username.getBytes();
		byte[] byte_pwd = pwd.getBytes();
		byte[] byte_imei = imei.getBytes();
		MakeHead(false, 1, 0x60, byte_uuid);

		int i;
		for (i = 0; i < byte_user.length; i++) {
			m_txBuf[m_txNum + i] = byte_user[i];
		}
		m_txNum += 20;
		for (i = 0; i < byte_pwd.length; i++) {
			m_txBuf[m_txNum + i] = byte_pwd[i];
		}
		m_txNum += 40;
		for (i = 0; i < byte_imei.length; i++) {
			m_txBuf[m_txNum + i] = byte_imei[i];
		}
		m_txNum += 20;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);

		return 0;
	}

	/**
	 * 注册用户
	 * 
	 * @param username
	 * @param pwd
	 * @param uri
	 * @return
	 */
	public int send_02H(String username, String pwd, String uri) {

		// Same layout as the login frame, without the imei field.
		setTaskQueue(uri);
		byte[] byte_uuid = uri.getBytes();
		byte[] byte_user = username.getBytes();
		byte[] byte_pwd = pwd.getBytes();
		MakeHead(false, 2, 0x60, byte_uuid);
		int i;
		for (i = 0; i < byte_user.length; i++) {
			m_txBuf[m_txNum + i] = byte_user[i];
		}
		m_txNum += 20;
		for (i = 0; i < byte_pwd.length; i++) {
			m_txBuf[m_txNum + i] = byte_pwd[i];
		}
		m_txNum += 40;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);

		return 0;
	}

	/**
	 * 获取表数据 0x04
	 * 
	 * @param type
	 * @param uri
	 */
	public void send_04H(int type, String uri) {
		setTaskQueue(uri);
		byte[] byte_uuid = uri.getBytes();
		MakeHead(false, 4, 0x60, byte_uuid);
		m_txBuf[m_txNum++] = (byte) type;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);
	}

	/**
	 * 0x05
	 * 
	 * @param type
	 * @param version
	 * @param uri
	 */
	public void send_05H(int type, String version, String uri) {
		// The body is one type byte and a 14-byte version field.
		setTaskQueue(uri);
		byte[] byte_uri = uri.getBytes();
		MakeHead(false, 5, 0x60, uri.getBytes());
		m_txBuf[m_txNum++] = (byte) type;

		byte[] versions = version.getBytes();
		int i;
		for (i = 0; i < versions.length; i++) {
			m_txBuf[m_txNum + i] = versions[i];
		}
		m_txNum += 14;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);

	}

	/**
	 * 查询设备默认状态 0x06
	 * 
	 * @param deviceid
	 */
	public void send_06H(String deviceid) {
		// The id is a new random UUID and is not returned to the caller; the body is a 30-byte
		// device id.
		String uri = UUID.randomUUID().toString();
		setTaskQueue(uri);
		byte[] byte_uuid = uri.getBytes();
		MakeHead(false, 6, 0x60, byte_uuid);
		int i;
		byte[] byte_deviceid = deviceid.getBytes();
		for (i = 0; i < byte_deviceid.length; i++) {
			m_txBuf[m_txNum + i] = byte_deviceid[i];
		}
		m_txNum += 30;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);
	}

	/**
	 * 修改设备默认状态 0x07
	 * 
	 * @param deviceid
	 * @param status
	 */
	public void send_07H(String deviceid, int status) {
		String uri = UUID.randomUUID().toString();
		setTaskQueue(uri);
		byte[] byte_uuid = uri.getBytes();
		MakeHead(false, 7, 0x60, byte_uuid);
		int i;
		byte[] byte_deviceid = deviceid.getBytes();
		for (i = 0; i < byte_deviceid.length; i++) {
			m_txBuf[m_txNum + i] = byte_deviceid[i];
		}
		m_txNum += 30;
		m_txBuf[m_txNum++] = (byte) status;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);
	}

	/**
	 * 按ID---UUID获取站点信 0x0b
	 * 
	 * @param uuid
	 */
	public String send_0bH(String uuid) {
		// Returns the new id; Do_Work reads the id back from the reply frame and passes it to the
		// callback as uri.
		String uri = UUID.randomUUID().toString();
		setTaskQueue(uri);
		MakeHead(false, 11, 0x60, uri.getBytes());
		int i;
		byte[] identyUUID = uuid.getBytes();
		for (i = 0; i < identyUUID.length; i++) {
			m_txBuf[m_txNum + i] = identyUUID[i];
		}
		m_txNum += 40;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);
		return uri;
	}

	/**
	 * 根据矩形范围获取范围内的站 0x0d
	 * 
	 * @param min_x
	 * @param max_x
	 * @param min_y
	 * @param max_y
	 */
	public String send_0dH(int min_x, int max_x, int min_y, int max_y) {
		String uri = UUID.randomUUID().toString();
		setTaskQueue(uri);
		MakeHead(false, 13, 0x60, uri.getBytes());
		int i;
		// Each coordinate takes 4 bytes from ByteUtil.longToBytes, in the order min_x, max_x,
		// min_y, max_y.
		byte[] byte_min_x = ByteUtil.longToBytes(min_x, 4);
		for (i = 0; i < byte_min_x.length; i++) {
			m_txBuf[m_txNum + i] = byte_min_x[i];
		}
		m_txNum += 4;
		byte[] byte_max_x = ByteUtil.longToBytes(max_x, 4);
		for (i = 0; i < byte_max_x.length; i++) {
			m_txBuf[m_txNum + i] = byte_max_x[i];
		}
		m_txNum += 4;
		byte[] byte_min_y = ByteUtil.longToBytes(min_y, 4);
		for (i = 0; i < byte_min_y.length; i++) {
			m_txBuf[m_txNum + i] = byte_min_y[i];
		}
		m_txNum += 4;
		byte[] byte_max_y = ByteUtil.longToBytes(max_y, 4);
		for (i = 0; i < byte_max_y.length; i++) {
			m_txBuf[m_txNum + i] = byte_max_y[i];
		}
		m_txNum += 4;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);
		return uri;
	}

	/**
	 * 获取移动识别站 0x0f
	 * 
	 * @param mmsi
	 * @param left
	 * @param top
	 */
	public String send_0fH(String mmsi, int left, int top) {
		// The body is a 20-byte mmsi followed by left and top as 4 bytes each.
		String uri = UUID.randomUUID().toString();
		setTaskQueue(uri);
		MakeHead(false, 15, 0x60, uri.getBytes());
		int i;
		byte[] byte_mmsi = mmsi.getBytes();
		for (i = 0; i < byte_mmsi.length; i++) {
			m_txBuf[m_txNum + i] = byte_mmsi[i];
		}
		m_txNum += 20;

		byte[] byte_left = ByteUtil.longToBytes(left, 4);
		for (i = 0; i < byte_left.length; i++) {
			m_txBuf[m_txNum + i] = byte_left[i];
		}
		m_txNum += 4;

		byte[] byte_top = ByteUtil.longToBytes(top, 4);
		for (i = 0; i < byte_top.length; i++) {
			m_txBuf[m_txNum + i] = byte_top[i];
		}
		m_txNum += 4;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);
		return uri;
	}

	/**
	 * 查询表信息 0x10
	 * 
	 * @param dbtype
	 *            -- 获取数据表的种类
	 * @param columnnames
	 *            ---获取表结构
	 * @param sqlclause
	 *            ---获取表的信息
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public String send_10H(int dbtype, String columnnames, String sqlclause)
			throws UnsupportedEncodingException {
		// The id and both texts are encoded as GB2312. Column names get a fixed 1000-byte field
		// and the clause takes only its own length. Since m_txBuf holds 7500 bytes, 49 + 1 + 1000
		// + clause + 2 must stay within it, which leaves at most 6448 bytes for the clause.
		String uri = UUID.randomUUID().toString();
		setTaskQueue(uri);
		byte[] byte_uuid = uri.getBytes("GB2312");
		MakeHead(false, 16, 0x60, byte_uuid);

		byte[] _tem;
		int i;

		m_txBuf[m_txNum++] = (byte) dbtype;
		_tem = columnnames.getBytes("GB2312");
		for (i = 0; i < _tem.length; i++) {
			m_txBuf[m_txNum + i] = _tem[i];
		}
		m_txNum += 1000;

		_tem = sqlclause.getBytes("GB2312");
		for (i = 0; i < _tem.length; i++) {
			m_txBuf[m_txNum + i] = _tem[i];
		}

		m_txNum += _tem.length;
		m_txBuf[m_txNum++] = 0;
		m_txBuf[m_txNum++] = 0x16;
		MakeEnd();
		SendInfo(m_txBuf, m_txNum);

		return uri;

	}
}
