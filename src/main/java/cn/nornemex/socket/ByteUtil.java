/*
 * Converts between signed bytes and unsigned numbers, packs ints and longs into byte arrays, and
 * copies byte ranges. Apart from longToBytesWithReverse, byte 0 always holds the lowest byte, so
 * int2byte/byte2int and, for non-negative values that fit, longToBytes/bytesToLong with the same
 * len undo each other.
 */
package cn.nornemex.socket;

public class ByteUtil
{
		
	/**
	 * Copies src[src_StartIndex..src_EndIndex], end inclusive, into dest from dest_StartIndex and
	 * returns dest itself. For example, start 2, end 4, dest start 0 fills dest[0..2]. An index
	 * out of range ends the copy at that byte, and what was already written stays.
	 */
	public static byte[] BytesCopy(byte[] byte_Src, byte[] byte_Dest, int src_StartIndex, int src_EndIndex, int dest_StartIndex){
		int destIndex = 0;
		int i = 0;
		try {  
			for( i = src_StartIndex; i <= src_EndIndex; i++ )
			{
				destIndex = dest_StartIndex + (i - src_StartIndex);
				byte_Dest[destIndex] = byte_Src[i];
			}
		} catch (Exception e) {
		}
		
		return byte_Dest;
	}
	
	/**
	 * Adds each byte times 256^i, so {0x34, 0x12} with len 2 gives 0x1234 = 4660.
	 */
	public static long bytesToLong( byte[] bytes, int len )
	{
	    long l = 0;
	    long dwPower = 1;
	    int i = 0;

	    for( i = 0; i < len; ++i )
	    {
	        l += toInt(bytes[i]) * dwPower;
	        dwPower *= 256;
	    }   

	    return l;
	}
	
	    /**
	     * Maps a signed byte to 0..255, e.g. -1 (0xFF) becomes 255.
	     */
	    public static int toInt(byte in){
	    	int i = in;
	        return i<0?i+256:i;
	    }

	    public static byte[] int2byte(int res)
	    {

	        byte[] targets = new byte[4];
	        targets[0] = (byte) (res & 0xff);
	        targets[1] = (byte) ((res >> 8) & 0xff);
	        targets[2] = (byte) ((res >> 16) & 0xff);
	        targets[3] = (byte) (res >>> 24);
	        return targets;
	    }
	    public static int byte2int(byte[] res)
	    {
	        // Bytes are masked as they are shifted so sign extension of negative bytes cannot
	        // spill into higher bits; res[3]'s extension is shifted out.
	        return (res[0] & 0xff) | ((res[1] << 8) & 0xff00)
	                | ((res[2] << 24) >>> 8) | (res[3] << 24);
	    }

	    public static byte [] longToBytes(long l,int len){
	        byte[] tmpbyte = new byte[len];

	        for(int i= 0; i< len; i++)
	        {
	            // Takes the lowest byte, then strips it and divides by 256. 258 with len 2 gives
	            // {2, 1}; bits beyond len bytes are dropped.
	            tmpbyte[i] = (byte) (l % 256);
	            long tmp = l % 256;
	            l = (l - tmp)/256;
	        }

	        return tmpbyte;
	    }

	    /**
	     * Reverses longToBytes' output, so 258 with len 2 gives {1, 2}.
	     */
	    public static byte [] longToBytesWithReverse(long l,int len){
	        byte[] tmpbyte = longToBytes(l, len);	        
	        byte[] reverseByte = new byte[tmpbyte.length];
	        int j =0;
	        for (int i = tmpbyte.length-1;i >= 0;i--){
	        	reverseByte[j] = tmpbyte[i];
	        	j++;
	        }
	        return reverseByte;
	    }
	
	
}
