/*
 * Encrypts bytes with XXTEA. The plaintext is padded to a multiple of four bytes, packed
 * little-endian into 32-bit words, mixed in place with a key of at least four words, and turned
 * back into bytes. The private converters share the name a and are told apart by parameter type.
 */
package com.amap.api.services.a;

public class b {

	private static int a = 4;

	/**
	 * 输入明文，输出密文
	 * @param plain 明文byte串
	 * @param keystr 密钥byte串
	 * @return 密文byte串
	 */
	public static byte[] a(byte[] plain, byte[] keystr) {
		// 明文长度为零时，直接返回明文
		if (plain.length == 0) {
			return plain;
		}

		// 计算填充值，使明文长度补齐为a的整数倍
		int padding = a - (plain.length % a);

		// 申请新的明文块，长度补齐为a的整数倍
		byte[] cipher = new byte[((plain.length / a) + 1) * a];

		// 把明文byte串复制到新的明文块里
		System.arraycopy(plain, 0, cipher, 0, plain.length);

		// 余下的部分填充长度值,1~4
		for (int i = plain.length; i < cipher.length; i++) {
			// Example: 5 bytes give padding 3 and an 8-byte block with bytes 5 to 7 set to 3; 8
			// bytes give padding 4 and a 12-byte block, so at least one pad byte is always added.
			cipher[i] = (byte) padding;
		}

		// 将补齐后的明文byte串转为整数数组
		int[] v = a(cipher, true);

		// 将密钥byte串转为整数数组
		int[] k = a(keystr, false);

		// 对整数数组进行加密，轮数最少6，最多32
		return a(a(v, k), false);
	}

	/**
	 * 执行XXTEA加密
	 * @param v 明文 int数组
	 * @param k 密钥 int数组
	 * @return 密文 int数组
	 */
	public static int[] a(int[] v, int[] k) {
		int sum = 0, z, y, p, rounds;
		int DELTA = 0x9e3779b9;
		int n = v.length - 1;
		if (n < 1) {
			// Fewer than two words leave the array as it is.
			return v;
		}

		if (k.length < 4) {
			int[] key = new int[4];
			// Keys under four words are zero-extended; only k[0] to k[3] are read.
			System.arraycopy(k, 0, key, 0, k.length);
			k = key;
		}

		// Example: 3 words give n = 2 and 6 + 52/3 = 23 rounds.
		rounds = 6 + (52 / (n + 1));
		z = v[n];
		y = v[0];
		for (; rounds > 0; --rounds) {
			sum += DELTA;
			int e = (sum >>> 2) & 3;
			for (p = 0; p < n; p++) {
				y = v[p + 1];
				v[p] += ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[(p & 3) ^ e] ^ z);
				z = v[p];
			}
			y = v[0];
			z = v[n] += ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[(p & 3) ^ e] ^ z);
		}
		return v;
	}

	/*
	 * 将字节型数组按小端序转换为整型数组
	 */
	private static int[] a(byte[] bytes, boolean result) {

		int[] array = new int[(bytes.length + 3) >>> 2];

		for (int i = 0; i < bytes.length; i++) {
			array[i >>> 2] |= (bytes[i] & 0x000000ff) << ((i & 3) << 3);
		}
		return array;
	}

	/*
	 * 将整型数组转换为字节型数组
	 */
	private static byte[] a(int[] ints, boolean result) {

		int n = ints.length << 2;

		if (result) {
			int m = ints[ints.length - 1];
			// If result is true, the last word gives the byte count, and null comes back when it
			// exceeds the buffer; encryption passes false, so every byte is kept.
			if (m > n) {
				return null;
			} else {
				n = m;
			}
		}

		byte[] bytes = new byte[n];

		for (int i = 0; i < n; i++) {
			bytes[i] = (byte) ((ints[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
		}

		return bytes;
	}

}
