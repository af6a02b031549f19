/*
 * Serves a request/response protocol over a pair of streams for screen sharing. Each call to
 * parser_process reads one fixed 536-byte header, checks its magic byte, reads the little-endian
 * payload length and then the payload, and answers with a header that carries the same command and
 * the response type. Frames come from ScreenCapture and are prefixed with a 20-byte H264Header;
 * the inner classes build each outgoing byte layout with the static little-endian helpers. Width,
 * height, rotation and a rotated flag persist between calls, so GET_SCREEN_PARAM refreshes the
 * geometry used by later frames, and ROTATE_SCREEN makes the next GET_FRAME return a marker
 * instead of a frame.
 */
package com.brivatia.screenlibrary.parser;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;

import com.brivatia.screenlibrary.server.ScreenCapture;
import com.brivatia.screenlibrary.util.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handles one request per parser_process call; a false result or a thrown IOException ends the
 * exchange, and the instance state must be kept across calls for rotation handling to work.
 */
public class PacketParser {
    
    private Context mContext;
    
    private final int IPC_HEADER_SIZE = 536;
    /**
     * Header layout: magic (1 byte), type (1), command text (130, zero padded), payload length (4,
     * little-endian), then 400 reserved bytes, for 1+1+130+4+400 = 536 in total.
     */
    private final int IPC_HEADER_OFFSET_MARGIC = 0;        // 0 - 1
    private final int IPC_HEADER_OFFSET_TYPE = IPC_HEADER_OFFSET_MARGIC + 1;        // 1 - 2
    private final int IPC_HEADER_OFFSET_CMD = IPC_HEADER_OFFSET_TYPE + 1;            // 2 - 132
    private final int IPC_HEADER_OFFSET_LEN = IPC_HEADER_OFFSET_CMD + 130;        // 132 - 136
    private final int IPC_HEADER_OFFSET_EXT = IPC_HEADER_OFFSET_LEN + 4;            // 136 - 536
    
    /**
     * MonitorInfo layout: index at 0, name at 4, 16-byte rectangle at 132, bpp at 148, ending at
     * 152.
     */
    private final int MONITOR_INFO_SIZE = 152;
    private final int MONITOR_INFO_OFFSET_NAME = 4;
    private final int MONITOR_INFO_OFFSET_RECT = 132;
    private final int MONITOR_INFO_OFFSET_BPP = 148;
    
    private final String TAG = "AndroidSunlogin";

    /**
     * Upper bound for each read in receive_data, so a large declared length does not allocate its
     * full size before any bytes arrive.
     */
    private static final int RECEIVE_CHUNK_SIZE = 8192;

    public final int HEADER_MAGIC = 0xFD;
    public final byte TYPE_REQUEST = 0x0, TYPE_RESPONSE = 0x1;
    public final String CMD_ENUM_SCREEN = "ENUM_SCREEN";
    public final String CMD_GET_SCREEN_PARAM = "GET_SCREEN_PARAM";
    public final String CMD_SELECT_SCREEN = "SELECT_SCREEN";
    public final String CMD_GET_FRAME = "GET_FRAME";
    public final String CMD_INPUT = "INPUT";
    public final String CMD_ROTATE_SCREEN = "ROTATE_SCREEN";
    public final String CMD_CLOSE_SOCKET = "CLOSE_SOCKET";
    
    public final int H264_HEADER_SIZE = 20;
    private final int NATIVE_STREAM_ID = 32767;

    private final byte FRAME_TYPE_P = 0x0, FRAME_TYPE_IDR = 0x1, FRAME_TYPE_B = 0x2, FRAME_TYPE_INFO = 0x3;
    
    /**
     * Screen size reported in GET_SCREEN_PARAM and stamped into each frame header; it is set in
     * the constructor and refreshed only by GET_SCREEN_PARAM.
     */
    private int mWidth;
    private int mHeight;
    
    /**
     * Baseline rotation that ROTATE_SCREEN compares against; only the constructor and
     * GET_SCREEN_PARAM update it, so until the client asks for parameters again, every
     * ROTATE_SCREEN on a changed display restarts capture.
     */
    private int mRotation;

    /**
     * Set by ROTATE_SCREEN when capture restarts and cleared by the next GET_FRAME, which then
     * answers with the two-byte marker instead of a frame.
     */
    private boolean mRotated = false;
    
    public PacketParser(Context context) {
        mContext = context;
        Point pt = UIUtils.getDisplaySize(mContext);
        mWidth = pt.x;
        mHeight = pt.y;
        mRotation = UIUtils.getDisplayRotation(mContext);
    }
    
    /**
     * 将收到的数据按照Intel的字节序转型为int
     */
    public static int bytesToInt(byte[] bytes, int start) {
        // Little-endian read of four bytes at start, each masked to undo sign extension; for
        // example {0x18, 0x02, 0x00, 0x00} gives 0x218 = 536.
        int addr = bytes[start] & 0xFF;
        addr |= ((bytes[start + 1] << 8) & 0xFF00);
        addr |= ((bytes[start + 2] << 16) & 0xFF0000);
        addr |= ((bytes[start + 3] << 24) & 0xFF000000);
        return addr;
    }
    
    /**
     * 将收到的数据按照大端字节序转型为long
     */
    public static long bytesToLong(byte[] bytes) {
        // Big-endian, always from index 0, the opposite byte order to bytesToInt.
        long addr = 0;
        for (int i = 0; i < 8; i++) {
            addr = (addr << 8) | (bytes[i] & 0xFF);
        }
        return addr;
    }

    /**
     * 将收到的数据按照Intel的字节序转型为short
     */
    public static short bytesToShort(byte[] bytes) {
        // Little-endian from indexes 0 and 1: {0x34, 0x12} gives 0x1234.
        short addr = (short) (bytes[0] & 0xFF);
        addr |= (short) ((bytes[1] & 0xFF) << 8);
        return addr;
    }
    
    /**
     * Convert int to bytes
     */
    public static void intToBytes(int value, byte[] result, int offset) {
        // Writes the lowest byte first, so 536 becomes 0x18, 0x02, 0x00, 0x00 at offset..offset+3;
        // the array needs four bytes of room from offset.
        result[offset + 3] = (byte) (value >> 24 & 0xFF);
        result[offset + 2] = (byte) (value >> 16 & 0xFF);
        result[offset + 1] = (byte) (value >> 8 & 0xFF);
        result[offset + 0] = (byte) (value & 0xFF);
    }
    
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[3] = (byte) (value >> 24 & 0xFF);
        src[2] = (byte) (value >> 16 & 0xFF);
        src[1] = (byte) (value >> 8 & 0xFF);
        src[0] = (byte) (value & 0xFF);
        return src;
    }

    /**
     * Convert long to bytes
     */
    public static byte[] longToBytes(long value) {
        // Most significant byte first, the inverse of bytesToLong.
        byte[] src = new byte[8];
        for (int i = 0; i < 8; i++) {
            src[i] = (byte) ((value >> 8 * (8 - i - 1)) & 0xFF);
        }
        return src;
    }

    /**
     * Convert short to bytes
     */
    public static byte[] shortToBytes(short value) {
        byte[] src = new byte[2];
        // Takes the low byte, then shifts it away; two rounds give little-endian order, so 0x1234
        // becomes {0x34, 0x12}.
        int temp = value;
        for (int i = 0; i < src.length; i++) {
            src[i] = new Integer(temp & 0xff).byteValue();
            temp = temp >> 8;
        }
        return src;
    }
    
    /**
     * 处理消息头
     * @throws IOException
     */
    public boolean parser_header(InputStream dataIn, OutputStream dataOut, byte[] header) throws IOException {
        byte[] data = null;
        // The payload length is read from offset 132; zero or a negative value means no payload is
        // read and process_data gets a null buffer.
        int len = bytesToInt(header, IPC_HEADER_OFFSET_LEN);
        if (len > 0) {
            // A stream that ends before len bytes arrive yields null, and the request is dropped
            // without a reply.
            data = receive_data(dataIn, len);
            if (data == null) {
                return false;
            }
        }
        
        if (!process_data(dataIn, dataOut, header, data)) {
            return false;
        }
        
        return true;
    }
    
    /**
     * 分块读取指定长度的数据，缓冲区随实际收到的数据增长
     * @return 读满len字节时返回数据，连接提前结束时返回null
     */
    private byte[] receive_data(InputStream in, int len) throws IOException {
        // The buffer is never larger than 8192 bytes; with len 20000, reads of up to 8192, 8192
        // and 3616 bytes append to the output until remaining reaches zero.
        byte[] chunk = new byte[Math.min(len, RECEIVE_CHUNK_SIZE)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = len;
        while (remaining > 0) {
            int ret = in.read(chunk, 0, Math.min(remaining, chunk.length));
            // A positive count is always requested, so a result of zero or less means the stream
            // ended early.
            if (ret <= 0) {
                return null;
            }
            out.write(chunk, 0, ret);
            remaining -= ret;
        }
        return out.toByteArray();
    }
    
    /**
     * 数据处理过程，按照普通数据包的传输过程来先读包头，再读数据
     * @return  成功读取并处理IPC的报文返回true，读取或处理失败返回false
     */
    public boolean parser_process(InputStream dataIn, OutputStream dataOut) throws IOException {
        byte[] header = new byte[IPC_HEADER_SIZE];
        // On a short read or a wrong magic byte, read_header has already closed the input stream.
        boolean state = read_header(dataIn, header);
        if (state) {
            if (!parser_header(dataIn, dataOut, header)) {
                return false;
            }
        } else {
            return false;
        }
        
        return true;
    }
    
    /**
     * 按照命令进行相应操作
     * @param head 协议头
     * @param buf 消息内容
     * @return 成功解析的包返回true,异常的包返回false
     * @throws IOException 
     */
    boolean process_data(InputStream dataIn, OutputStream dataOut, byte[] head, byte[] buf) throws IOException {
        // Only 128 of the 130 command bytes are decoded, and the zero padding stays in the string,
        // which is why matching uses startsWith instead of equals.
        String cmd = new String(head, IPC_HEADER_OFFSET_CMD, 128);
        int len = bytesToInt(head, IPC_HEADER_OFFSET_LEN);
        if (cmd.startsWith(CMD_ENUM_SCREEN)) {        // 枚举屏幕
            // The single payload byte is the value 1.
            byte[] data = new byte[1];
            data[0] = 1;
            
            IpcHeader ipcHeader = new IpcHeader(CMD_ENUM_SCREEN, TYPE_RESPONSE, data.length);
            return send_packet(dataOut, ipcHeader.getData(), data);
        } else if (cmd.startsWith(CMD_GET_SCREEN_PARAM)) {
            // Payloads other than one or four bytes get an empty reply rather than screen data.
            if (len != 1 && len != 4) {
                IpcHeader ipcHeader = new IpcHeader(CMD_GET_SCREEN_PARAM, TYPE_RESPONSE, 0);
                return send_packet(dataOut, ipcHeader.getData(), null);
            }
            
            // Geometry and rotation are re-read here, and later frame headers and rotation checks
            // use these values.
            Point pt = UIUtils.getDisplaySize(mContext);
            mWidth = pt.x;
            mHeight = pt.y;
            mRotation = UIUtils.getDisplayRotation(mContext);
            // The rectangle runs from (0,0) to (width,height); a 1080-pixel width is stored as
            // 0x38, 0x04, 0, 0 at bytes 140–143.
            MonitorInfo monitorInfo = new MonitorInfo(1, "screen1", 0, 0, mWidth, mHeight, 32);

            IpcHeader ipcHeader = new IpcHeader(CMD_GET_SCREEN_PARAM, TYPE_RESPONSE, monitorInfo.getDataLength());
            return send_packet(dataOut, ipcHeader.getData(), monitorInfo.getData());
        } else if (cmd.startsWith(CMD_SELECT_SCREEN)) {
            int monitorIndex = 1;
            // The index comes from a one-byte or four-byte little-endian payload and defaults to
            // 1; the reply has no payload in any case.
            if (len == 1) {
                monitorIndex = (int) buf[0];
            } else if (len == 4) {
                monitorIndex = bytesToInt(buf, 0);
            }
            
            IpcHeader ipcHeader = new IpcHeader(CMD_SELECT_SCREEN, TYPE_RESPONSE, 0);
            return send_packet(dataOut, ipcHeader.getData(), null);
        } else if (cmd.startsWith(CMD_GET_FRAME)) {
            if (mRotated) {
                mRotated = false;
                // The two ASCII '0' bytes tell the client that the rotation reset happened, and no
                // frame is taken on this call.
                byte[] data = {'0','0'};
                IpcHeader ipcHeader = new IpcHeader(CMD_GET_FRAME, TYPE_RESPONSE, data.length);
                return send_packet(dataOut, ipcHeader.getData(), data);
            }
            
            byte[] h264Frame = ScreenCapture.getTopFrame();
            int dataLen = h264Frame.length;
            // An empty frame is answered with a single ASCII '0' byte, which differs from the
            // two-byte rotation marker.
            if (dataLen == 0) {
                byte[] data = {'0'};
                IpcHeader ipcHeader = new IpcHeader(CMD_GET_FRAME, TYPE_RESPONSE, 1);
                return send_packet(dataOut, ipcHeader.getData(), data);
            }

            // The first byte of the captured buffer marks the frame kind (0 means P, anything else
            // means IDR) and is not sent. A 1001-byte buffer becomes a 20 + 1000 = 1020-byte
            // payload.
            int frameType = h264Frame[0] == 0? FRAME_TYPE_P: FRAME_TYPE_IDR;
            H264Header h264Header = new H264Header(mWidth, mHeight, 32, frameType);
            byte[] data = new byte[H264_HEADER_SIZE + h264Frame.length - 1];
            System.arraycopy(h264Header.getData(), 0, data, 0, h264Header.getDataLength());
            System.arraycopy(h264Frame, 1, data, h264Header.getDataLength(), h264Frame.length - 1);
            
            IpcHeader ipcHeader = new IpcHeader(CMD_GET_FRAME, TYPE_RESPONSE, data.length);
            return send_packet(dataOut, ipcHeader.getData(), data);
        } else if (cmd.startsWith(CMD_INPUT)) {
            // Acknowledged with an empty response; the payload is not examined here.
            IpcHeader ipcHeader = new IpcHeader(CMD_INPUT, TYPE_RESPONSE, 0);
            return send_packet(dataOut, ipcHeader.getData(), null);
        } else if (cmd.startsWith(CMD_ROTATE_SCREEN)) {
            IpcHeader ipcHeader = new IpcHeader(CMD_ROTATE_SCREEN, TYPE_RESPONSE, 0);
            // The reply goes out before any restart, and its send result is not checked; this
            // branch returns true either way.
            send_packet(dataOut, ipcHeader.getData(), null);

            int curRotation = UIUtils.getDisplayRotation(mContext);
            if (mRotation != curRotation) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 设置监听
                    ScreenCapture.getInstance().setScreenCaptureListener(new ScreenCapture.ScreenCaptureListener() {
                        @Override
                        public void onStopFinish() {
                            // 重新开始截屏
                            ScreenCapture.getInstance().startCacheCapture(mContext);
                            ScreenCapture.getInstance().removeScreenCaptureListener();
                        }
                    });
                    ScreenCapture.getInstance().stopCapture();
                    // Capture restarts only on API 21 and later, and only then is the rotated flag
                    // raised; on older versions a rotation change has no effect.
                    mRotated = true;
                }
            }

            return true;
        } else if (cmd.startsWith(CMD_CLOSE_SOCKET)) {
            IpcHeader ipcHeader = new IpcHeader(CMD_CLOSE_SOCKET, TYPE_RESPONSE, 0);
            send_packet(dataOut, ipcHeader.getData(), null);
            // After the acknowledgement, the exception carries the close request up through
            // parser_process to its caller.
            throw new IOException("exception: " + "close socket");
        } else {
            // Unknown commands are echoed back using the decoded 128-character field, padding
            // included, with an empty payload.
            IpcHeader ipcHeader = new IpcHeader(cmd, TYPE_RESPONSE, 0);
            return send_packet(dataOut, ipcHeader.getData(), null);
        }
    }

    /**
     * 读取消息头并校验魔数
     * @throws IOException
     */
    public boolean read_header(InputStream in, byte[] header) throws IOException {
        // A short read from a closed stream or a wrong magic byte closes the input stream, so the
        // caller must not keep reading from it after false.
        int ret = receive_len(in, header, header.length);
        if (ret != header.length) {
            in.close();
            return false;
        }
        if ((header[0] & 0xFF) != HEADER_MAGIC){
            in.close();
            return false;
        }
        return true;
    }
    
    /**
     * receive socket数据
     * @param buff
     * @param len
     * @return 实际读取的字节数
     * @throws IOException 
     */
    public int receive_len(InputStream in, byte[] buff, int len) throws IOException {
        int ret = 0, offset = 0;
        do {
            // Reads are requested only for the bytes still missing. End of stream, or a
            // zero-length request when len is 0, returns the count read so far.
            ret = in.read(buff, offset, len - offset);
            if (ret <= 0) {
                return offset;
            }
            offset += ret;
        } while (offset < len);
        return offset;
    }
    
    /**
     * 发送数据包
     * @param data
     * @param len
     * @return 发送成功返回len，失败返回0
     */
    public int send_len(OutputStream out, byte[] data, int len) {
        int ret = 0;
        int offset = 0;
        try {
            // The whole slice goes out in one write; an IOException is printed and turned into a
            // return of 0, which send_packet treats as failure.
            out.write(data, offset, len);
            ret += len;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * 发送IPC和实际数据
     * @param msg
     * @param data
     * @return
     */
    public boolean send_packet(OutputStream out, byte[] msg, byte[] data){
        int dataLen = msg.length;
        // The payload size is read back from the header's length field at offset 132. When that
        // size is positive, data must be non-null and exactly that long: a longer array makes
        // arraycopy throw, and a shorter one leaves trailing zeros.
        int bufLen = bytesToInt(msg, IPC_HEADER_OFFSET_LEN);
        int sendLen = dataLen + bufLen;
        if (bufLen > 0) {
            // Header and payload are joined into one buffer and sent with a single write; a
            // GET_SCREEN_PARAM reply is 536 + 152 = 688 bytes.
            byte[] sendBuf = new byte[sendLen];   // msg + data
            System.arraycopy(msg, 0, sendBuf, 0, msg.length);
            System.arraycopy(data, 0, sendBuf, msg.length, data.length);
            int slen = send_len(out, sendBuf, sendLen);
            if (slen != sendLen) {
                return false;
            }
        } else {
            int slen = send_len(out, msg, sendLen);
            if (slen != sendLen) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Builds a zero-filled 536-byte response header once in the constructor; later field changes
     * are not written back into data.
     */
    class IpcHeader {
        private byte[] data;
        private byte type;
        private String command;
        private int dataLength;
        
        public IpcHeader(String command, byte type, int dataLength) {
            data = new byte[IPC_HEADER_SIZE];
            this.command = command;
            this.type = type;
            this.dataLength = dataLength;
            fillData();
        }
        
        private void fillData() {
            data[IPC_HEADER_OFFSET_MARGIC] = (byte)(HEADER_MAGIC & 0xFF);
            data[IPC_HEADER_OFFSET_TYPE] = type;

            // The command bytes use the platform default charset and must fit within the 130 bytes
            // before the length field at 132, or the length write overwrites their tail.
            byte[] cmd = command.getBytes();
            System.arraycopy(cmd, 0, data, IPC_HEADER_OFFSET_CMD, cmd.length);
            
            // The reserved area from 136 to 535 stays zero.
            intToBytes(dataLength, data, IPC_HEADER_OFFSET_LEN);
        }
        
        public byte[] getData() {
            return data;
        }
        
        public int getDataLength() {
            return data.length;
        }
    }
    
    /**
     * Serializes one screen description into the 152-byte layout given by the MONITOR_INFO
     * offsets; the bytes are fixed at construction.
     */
    class MonitorInfo {   // 152byte
        private byte[] data;
        
        private int index;        // 0-4
        private String name;    // 4-132
        private TagRect rect;    // 132-148
        private int bpp;        // 148-152
        
        public MonitorInfo(int index, String name, int left, int top, int right, int bottom, int bpp) {
            data = new byte[MONITOR_INFO_SIZE];
            rect = new TagRect(left, top, right, bottom);
            
            this.index = index;
            this.name = name;
            this.bpp = bpp;
            
            fillData();
        }
        
        private void fillData() {
            intToBytes(index, data, 0);
            
            // The name bytes are copied without a terminator and rely on the zeroed array for
            // padding; up to 128 bytes fit before the rectangle at 132.
            byte[] nameBytes = name.getBytes();
            System.arraycopy(nameBytes, 0, data, MONITOR_INFO_OFFSET_NAME, nameBytes.length);
            
            byte[] rectBytes = rect.getData();
            System.arraycopy(rectBytes, 0, data, MONITOR_INFO_OFFSET_RECT, rectBytes.length);
            
            intToBytes(bpp, data, MONITOR_INFO_OFFSET_BPP);
        }
        
        public byte[] getData() {
            return data;
        }
        
        int getDataLength() {
            return data.length;
        }
    }
    
    /**
     * Four little-endian ints (left, top, right, bottom) in 16 bytes. Changing the public fields
     * after construction does not update data, and the no-argument constructor leaves all 16 bytes
     * zero.
     */
    class TagRect {
        private byte[] data;
        public int left, top, right, bottom;
        
        public TagRect() {
            data = new byte[16];
            left = top = right = bottom = 0;
        }
        
        public TagRect(int left, int top, int right, int bottom) {
            data = new byte[16];
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            
            fillData();
        }
        
        private void fillData() {
            intToBytes(left, data, 0);
            intToBytes(top, data, 4);
            intToBytes(right, data, 8);
            intToBytes(bottom, data, 12);
        }
        
        public byte[] getData() {
            return data;
        }
        
        public int getLength() {
            return data.length;
        }
    }
    
    /**
     * Builds the 20-byte prefix for each frame payload: stream id, width, height and bpp as
     * little-endian ints at 0, 4, 8 and 12, a two-byte frame id at 16, the frame type at 18 and a
     * reserved byte at 19.
     */
    class H264Header {
        private byte[] data;
        private int stream_id;
        /*
        stream_id 是一个标识，用于标记是读取本机屏幕
        还是要读取远程的屏幕，为NATIVE_STREAM_ID时标识本地屏幕
        */ 
        private int width, height;
        private int bpp;
        private short frame_id;/* 帧头压缩部分*/
        private byte frame_type;/* 帧头压缩部分*/
        private byte reserved;/* 帧头压缩部分*/
        
        public H264Header() {
            // Uses the live display size with 16 bpp, unlike the GET_FRAME path, which passes the
            // stored size and 32 bpp.
            data = new byte[H264_HEADER_SIZE];
            stream_id = NATIVE_STREAM_ID;
            Point pt = UIUtils.getDisplaySize(mContext);
            this.width = pt.x;
            this.height = pt.y;
            this.bpp = 16;
            this.frame_id = 0;
            this.frame_type = 0;
            
            fillData();
        }
        
        public H264Header(int width, int height, int bpp, int frameType) {
            data = new byte[H264_HEADER_SIZE];
            stream_id = NATIVE_STREAM_ID;
            this.width = width;
            this.height = height;
            this.bpp = bpp;
            
            // The frame id is always 0, so bytes 16 and 17 are always zero.
            this.frame_id = 0;

            // Only 0 maps to FRAME_TYPE_P; any other value becomes FRAME_TYPE_IDR.
            this.frame_type = (frameType == 0)? FRAME_TYPE_P: FRAME_TYPE_IDR;
            /*如果传来的是0帧表示是P帧，否则认为都是IDR帧*/
            this.reserved = 0;
            fillData();
        }
        
        private void fillData() {
            intToBytes(stream_id, data, 0);
            intToBytes(width, data, 4);
            intToBytes(height, data, 8);
            intToBytes(bpp, data, 12);
            
            // Written little-endian through shortToBytes, consistent with the other header fields.
            byte[] id = shortToBytes(frame_id);
            System.arraycopy(id, 0, data, 16, id.length);
            data[18] = frame_type;
            data[19] = reserved;
        }
        
        public byte[] getData() {
            return data;
        }
        
        public int getDataLength() {
            return data.length;
        }
    }
}
