/*
 * Turns a year into a two-part label by indexing a 10-entry and a 12-entry name table with the
 * distance from 1924. For example, 1981 gives 57, which picks entries 7 and 9.
 */
package cn.galvalix.ziwei.util;

class ChineseEra {

	int iYear;

	String sHeavenlyStems[] = {"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd"};

	String sEarthlyBranches[] = {"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\u00ee",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\u03b4",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd",
			"\ufffd\ufffd"};

	public ChineseEra() {
	}

	public ChineseEra(int year) {
		// Only years strictly between 1901 and 2050 are kept; anything else, including 1901
		// itself, falls back to 1981.
		if (year > 1901 && year < 2050) {
			this.iYear = year;
		} else
			this.iYear = 1981;
	}

	public String toString() {
		int iEra = Math.abs(this.iYear - 1924);
		return sHeavenlyStems[iEra % 10] + sEarthlyBranches[iEra % 12];
	}
}
