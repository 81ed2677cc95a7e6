/*
 * Renders a weekday as a fixed prefix plus an entry from a seven-entry table indexed by the
 * inherited iWeek, which must be 0 to 6.
 */
package cn.galvalix.ziwei.util;

class CnWeek extends Week {
	private String[] sCnWeek = {"\ufffd\ufffd",
			"\u04bb",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd"};

	public CnWeek() {
	}

	public CnWeek(int xinqi) {
		super(xinqi);
	}

	public String toString() {
		return "\ufffd\ufffd\ufffd\ufffd" + sCnWeek[this.iWeek];
	}
}
