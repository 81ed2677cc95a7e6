/*
 * Builds a 42-cell grid (six rows of seven) of MateDate cells for one month. The grid holds blank
 * cells before day 1, one dated cell per day, and blank cells after the last day. It also formats
 * the year and month as display labels. The month argument is 0-based, as in Calendar.MONTH, and
 * -1 is taken to mean December of the year before.
 */
package cn.galvalix.ziwei.personinfo.powercalendar;

import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MateTwoData
{
	private String year, month;

	private ArrayList<MateDate> mateDates = new ArrayList<MateDate>();

	public MateTwoData(int year, int month)
	{
		// Example: (2021, -1) becomes (2020, 11). Any other out-of-range month is passed through
		// unchanged.
		if (month == -1)
		{
			year = year - 1;
			month = 11;
		}
		init(year, month);
	}

	public String getYearMonth()
	{
		return year + month;
	}

	public ArrayList<MateDate> getMateDates()
	{
		return mateDates;
	}

	public void init(int year, int month)
	{
		mateDates.clear();
		// The number of leading blank cells is week - 1, so a result of 1 gives no blanks and 3
		// gives two.
		int week = Tools.getDayofweek(year, month, 1);
		for (int i = 0; i < week - 1; i++)
		{
			mateDates.add(new MateDate());
		}
		int MonthDayCount = Tools.getDayCountOfMonth(year, month);
		for (int i = 0; i < MonthDayCount; i++)
		{
			mateDates.add(new MateDate(year, month + 1, i + 1));
		}
		// Pads the grid to 42 cells. Example: 4 leading blanks plus 31 days gives 35 cells, so 7
		// blank cells are added. If there are already 42 or more cells, the loop does not run.
		int EndCount = 42 - mateDates.size();
		for (int i = 0; i < EndCount; i++)
		{
			mateDates.add(new MateDate());
		}
		initYearMonth(year, month);
	}

	private void initYearMonth(int year, int month)
	{
		Calendar calendar = Calendar.getInstance();
		// Setting the day to 1 before setting the month stops a current date such as the 31st from
		// rolling into the next month when the target month is shorter.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);

		this.year = calendar.get(Calendar.YEAR) + "年";
		this.month = calendar.get(Calendar.MONTH) + 1 + "月";
	}

	/**
	 * Subtracts one from each cell's 1-based month before comparing it with Tools.getMonthIndex().
	 * Returns null when today's date is not in this grid, and blank cells never match.
	 */
	public MateDate getTodayMateDate()
	{
		int year = Tools.getThisYear();
		int month = Tools.getMonthIndex();
		int day = Tools.getDayIndex(new Date());


		int size = mateDates.size();
		for (int i = 0; i < size; i++)
		{
			MateDate mateDate = mateDates.get(i);
			if (mateDate.getYearIndex() == year && mateDate.getMonthIndex() - 1 == month && mateDate.getDayIndex() == day)
			{
				return mateDate;
			}
		}
		return null;
	}
}
