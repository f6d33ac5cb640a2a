/*
 * Turns spoken date phrases into one of three result forms: a spoken-date label from
 * SpokenDateLexicon, a "from,to" pair of epoch milliseconds, or a season's month names followed by
 * a year. A single shared instance builds the phrase table once, in its constructor, from the
 * clock at that moment, so answers for "last …", weekday and season phrases keep that moment until
 * reset() drops the instance. parse() picks a route: exact lookup for "last …" phrases,
 * count-then-expand for "… ago" phrases, and year-placeholder or two-word lookup otherwise. On the
 * "ago" route parseCount stores the count in the yearOffset field, which expandAgo and its helpers
 * then read, so the count must be set before expansion.
 */
package com.ta.voicetag.cache;

import com.ta.voicetag.ui.VoiceTagUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NaturalDateParser {
	/**
	 * Keys are lowercase phrases. Values are either finished answers computed at construction
	 * time, or expansion tokens (for the "ago" keys) that expandAgo matches against the values
	 * stored under the plural "… ago" keys.
	 */
	private Map phrases = new HashMap();
	/**
	 * Lowercase weekday names mapped to the Calendar.DAY_OF_WEEK numbers 1 (Sunday) to 7
	 * (Saturday); the distance arithmetic in lastWeekday and weekdayAgo depends on this order.
	 */
	private Map weekdays = new HashMap();
	private String label;
	/**
	 * Count from the most recent "N … ago" phrase; expandAgo uses it as the number of days, weeks,
	 * months, years, seasons or weekdays to step back, not only years.
	 */
	private int yearOffset;
	/**
	 * 604,800,000 ms and 86,400,000 ms; every day is treated as exactly 24 hours.
	 */
	private long weekMillis = 1000 * 60 * 60 * 24 * 7;
	private long dayMillis = 1000 * 60 * 60 * 24;
	/**
	 * Formats millisecond values as spoken labels and resolves month names and ordinals.
	 */
	private SpokenDateLexicon dateHelper = SpokenDateLexicon.getInstance();

	/**
	 * Created lazily by getInstance and cleared by reset.
	 */
	public static NaturalDateParser instance = null;
	/**
	 * Spelled counts "zero" to "ten", plus "a" for 1, read by parseCount when the first word has
	 * no digits.
	 */
	Map numberWords = new HashMap();

	/**
	 * initWeekdays must run before initPhrases, because lastWeekday looks up the weekdays map
	 * while the phrase table is filled; with an empty map those entries would be null.
	 */
	private NaturalDateParser(Locale locale) {
		super();
		initWeekdays();
		initPhrases();
		initNumberWords();
	}


	/**
	 * The phrase table reflects the clock at the first call after start-up or after reset.
	 */
	public static NaturalDateParser getInstance() {
		if(instance == null) {
			instance = new NaturalDateParser(new Locale("en"));
		}
		return instance;
	}
	
	/**
	 * Returns null when the label is not a lowercase weekday name. Every case calls weekdayAgo
	 * with the same arguments, so any known weekday gives weekdayAgo(label, offset).
	 */
	private String resolveWeekdayAgo(String label, int offset) {
		Integer dayOfWeek = (Integer) weekdays.get(label);
		if (dayOfWeek == null)
			return null;
		switch (dayOfWeek.intValue()) {
		case Calendar.SUNDAY:
			label = weekdayAgo(label,offset);
			break;
		case Calendar.MONDAY:
			label = weekdayAgo(label,offset);
			break;
		case Calendar.TUESDAY:
			label = weekdayAgo(label,offset);
			break;
		case Calendar.WEDNESDAY:
			label = weekdayAgo(label,offset);
			break;
		case Calendar.THURSDAY:
			label = weekdayAgo(label,offset);
			break;
		case Calendar.FRIDAY:
			label = weekdayAgo(label,offset);
			break;
		case Calendar.SATURDAY:
			label = weekdayAgo(label,offset);
		}
		return label;
	} 

	/**
	 * Moves the passed calendar back yearOffset years, with no check on whether month i has
	 * passed, and returns the first to last day of month i as "from,to". Both ends keep the
	 * current time of day. Example: yearOffset 2, i = MARCH, current year Y gives March of Y−2.
	 * The passed calendar is modified.
	 */
	private String monthRange(Calendar last, int i) {
		last.add(Calendar.YEAR, -yearOffset);
		last.set(Calendar.MONTH, i);
		last.set(Calendar.DATE, last.getActualMinimum(Calendar.DATE));
		String labelA = dateHelper.formatSpokenDate(last.getTimeInMillis());
		long from = last.getTimeInMillis();
		last.set(Calendar.MONTH, i);
		last.set(Calendar.DATE, last.getActualMaximum(Calendar.DATE));
		String labelB = dateHelper.formatSpokenDate(last.getTimeInMillis());
		long to = last.getTimeInMillis();
		return from + "," + to;
	}


	/**
	 * Returns null for an interval name it does not know. num is how many units to step back from
	 * now; the month-name branches ignore num and defer to lastMonthRange.
	 */
	private String parseRelative(String interval, int num) {
		Calendar more = Calendar.getInstance();
		String val = null;
		if (interval.equalsIgnoreCase("weekend")) {

			more.add(Calendar.WEEK_OF_YEAR, -num);
			// Setting HOUR_OF_DAY to 24 makes the lenient Calendar roll to 00:00 of the following
			// day, so the range ends at the midnight after that Sunday; minutes and seconds keep
			// their current values.
			more.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			more.set(Calendar.HOUR_OF_DAY, 24);
			long to = more.getTimeInMillis();
			// 259,200,000 = 3 × 86,400,000, so the range covers the three days before that
			// midnight.
			long from = to - 259200000; // minus 3 days in milliseconds
			val = from + "," + to;
		}

		else if (interval.equalsIgnoreCase("week")) {
			more.add(Calendar.WEEK_OF_YEAR, -num);
			// Week number times one week gives the offset from the start of the year; e.g. week 10
			// adds 10 weeks.
			long currWeek = more.get(Calendar.WEEK_OF_YEAR) * weekMillis;
			// Jumps to the last day of the previous year as a base, so the range is base +
			// (week−1) weeks to base + week weeks; for week 10 that is weeks 9 to 10 after the
			// year's end.
			more.add(Calendar.YEAR, -1);
			more.set(Calendar.MONTH, Calendar.DECEMBER);
			more.set(Calendar.DATE,
					more.getActualMaximum(Calendar.DATE));
			long previousWeek = more.getTimeInMillis();
			String labelA =  dateHelper.formatSpokenDate(previousWeek + currWeek );
			String labelB = dateHelper.formatSpokenDate(previousWeek + currWeek - weekMillis);
			val = (previousWeek + currWeek - weekMillis) + "," + (previousWeek + currWeek);
		}
		else if (interval.equalsIgnoreCase("month")) {
			// Steps back num months, then spans the first to last day of that month at the current
			// time of day.
			more.add(Calendar.MONTH, -num);
			more.set(Calendar.DATE, more.getActualMinimum(Calendar.DATE));
			String labelA = dateHelper.formatSpokenDate(more.getTimeInMillis());
			long from = more.getTimeInMillis();
			more.set(Calendar.DATE, more.getActualMaximum(Calendar.DATE));
			String labelB = dateHelper.formatSpokenDate(more.getTimeInMillis());
			long to = more.getTimeInMillis();
			val = from + "," + to;
		}
		else if (interval.equalsIgnoreCase("year")) {
			// Steps back num years, then spans 1 January to 31 December at the current time of
			// day.
			more.add(Calendar.YEAR, -num);
			more.set(Calendar.MONTH, Calendar.JANUARY);
			more.set(Calendar.DATE, more.getActualMinimum(Calendar.DATE));
			String labelA =  dateHelper.formatSpokenDate(more.getTimeInMillis());
			long from = more.getTimeInMillis();
			more.set(Calendar.MONTH, Calendar.DECEMBER);
			more.set(Calendar.DATE, more.getActualMaximum(Calendar.DATE));
			String labelB =  dateHelper.formatSpokenDate(more.getTimeInMillis());
			long to = more.getTimeInMillis();
			val = from + "," + to;
		} 
		else if (interval.equalsIgnoreCase("jan") || interval.equalsIgnoreCase("January")) {
			val = lastMonthRange(more, Calendar.JANUARY);
		} 
		else if (interval.equalsIgnoreCase("Feb") ||  interval.equalsIgnoreCase("February")) {
			val = lastMonthRange(more, Calendar.FEBRUARY);
		} 
		else if (interval.equalsIgnoreCase("Mar") ||  interval.equalsIgnoreCase("March")) {
			val = lastMonthRange(more, Calendar.MARCH);
		} 
		else if (interval.equalsIgnoreCase("Apr") ||  interval.equalsIgnoreCase("April")) {
			val = lastMonthRange(more, Calendar.APRIL);
		} 
		else if (interval.equalsIgnoreCase("May") ||  interval.equalsIgnoreCase("May")) {
			val = lastMonthRange(more, Calendar.MAY);
		} 
		else if (interval.equalsIgnoreCase("Jun") ||  interval.equalsIgnoreCase("June")) {
			val = lastMonthRange(more, Calendar.JUNE);
		} 
		else if (interval.equalsIgnoreCase("Jul") ||  interval.equalsIgnoreCase("July")) {
			val = lastMonthRange(more, Calendar.JULY);
		} 
		else if (interval.equalsIgnoreCase("Aug") ||  interval.equalsIgnoreCase("August")) {
			val = lastMonthRange(more, Calendar.AUGUST);
		} 
		else if (interval.equalsIgnoreCase("Sep") ||  interval.equalsIgnoreCase("September")) {
			val = lastMonthRange(more, Calendar.SEPTEMBER);
		} 
		else if (interval.equalsIgnoreCase("Oct") ||  interval.equalsIgnoreCase("October")) {
			val = lastMonthRange(more, Calendar.OCTOBER);
		} 
		else if (interval.equalsIgnoreCase("Nov") ||  interval.equalsIgnoreCase("November")) {
			val = lastMonthRange(more, Calendar.NOVEMBER);
		} 
		else if (interval.equalsIgnoreCase("Dec") ||  interval.equalsIgnoreCase("December")) {
			val = lastMonthRange(more, Calendar.DECEMBER);
		} 
		return val;
	}

	/**
	 * Returns the latest month i lying wholly before the current month. If the current month is i
	 * or earlier in the year, it uses the previous year. Example: in March (2), i = MARCH gives
	 * last year's March; i = JANUARY (0) gives this year's. Both ends carry the current time of
	 * day, and the passed calendar is modified.
	 */
	private String lastMonthRange(Calendar last, int i) {
		int currMonth = last.get(Calendar.MONTH);
		if (currMonth <= i) {
			last.add(Calendar.YEAR, -1);
		} 
		last.set(Calendar.MONTH, i);
		last.set(Calendar.DATE, last.getActualMinimum(Calendar.DATE));
		String labelA =  dateHelper.formatSpokenDate(last.getTimeInMillis());
		long from = last.getTimeInMillis();
		last.set(Calendar.MONTH, i);
		last.set(Calendar.DATE, last.getActualMaximum(Calendar.DATE));
		String labelB =  dateHelper.formatSpokenDate(last.getTimeInMillis());
		long to = last.getTimeInMillis();
		return from + "," + to;
	}


	/**
	 * The next getInstance call rebuilds every precomputed phrase against the current clock.
	 */
	public static void reset() {
		NaturalDateParser.instance = null;
	}

	/**
	 * Same search as lastWeekday, pushed back num extra weeks. distance = today's DAY_OF_WEEK
	 * minus the target's. Example: today Wednesday (4), target Monday (2), num 1: distance 2, back
	 * 2 days, minus 1 week. Target Friday (6): distance −2, forward 2 days to this Friday, minus
	 * num+1 = 2 weeks. Returns null for an unknown label.
	 */
	private String weekdayAgo(String label, int num) {
		Calendar currCalendar = Calendar.getInstance();
		int currDay = currCalendar.get(Calendar.DAY_OF_WEEK);		
		Integer dayOfWeek = (Integer) weekdays.get(label);
		String val = null;
		if (dayOfWeek != null) {
			int distance = currDay - dayOfWeek.intValue();
			if (distance > 0) { //then dayOfWeek is before currDay (in a Sunday-first week)
				currCalendar.add(Calendar.DAY_OF_WEEK, -distance);
				val = dateHelper.formatSpokenDate(currCalendar.getTimeInMillis() - (weekMillis * num));
			}
			else if (distance == 0) {
				Long time = currCalendar.getTimeInMillis() - (weekMillis * num);
				val = dateHelper.formatSpokenDate(time);
			}
			else { // negative
				Calendar last = Calendar.getInstance();
				last.add(Calendar.DAY_OF_WEEK, -distance);
				Long time = last.getTimeInMillis() - (weekMillis * (num+1));
				val = dateHelper.formatSpokenDate(time);
			}
		}
		return val;
	}

	/**
	 * "a" maps to 1 so that "a week ago" counts as one.
	 */
	private void initNumberWords() {
		numberWords.put("a", new Integer(1));
		numberWords.put("zero", new Integer(0));
		numberWords.put("one", new Integer(1));
		numberWords.put("two", new Integer(2));
		numberWords.put("three", new Integer(3));
		numberWords.put("four", new Integer(4));
		numberWords.put("five", new Integer(5));
		numberWords.put("six", new Integer(6));
		numberWords.put("seven", new Integer(7));
		numberWords.put("eight", new Integer(8));
		numberWords.put("nine", new Integer(9));
		numberWords.put("ten", new Integer(10));
	}


	private void initWeekdays() {
		weekdays.put("sunday", new Integer(1));
		weekdays.put("monday", new Integer(2));
		weekdays.put("tuesday", new Integer(3));
		weekdays.put("wednesday", new Integer(4));
		weekdays.put("thursday", new Integer(5));
		weekdays.put("friday", new Integer(6));
		weekdays.put("saturday", new Integer(7));
	}
	/**
	 * The argument is the expansion value taken from phrases, not the spoken phrase. Each branch
	 * compares it with the value stored under a plural "… ago" key; for example "summer ago" and
	 * "summers ago" both expand to "june july august" and so reach the same branch. Unmatched
	 * values fall through to the weekday branch, which returns null for non-weekdays.
	 */
	private String expandAgo(String phrase) {
		String val = null;
		Calendar currCalendar = Calendar.getInstance();
		if (phrase.equalsIgnoreCase((String) phrases.get("summers ago"))) {
			// If the season's last month has already passed this year, the count starts from this
			// year's season, otherwise one year earlier. Example: in October with yearOffset 2,
			// this gives "june july august Y−2".
			if (currCalendar.get(Calendar.MONTH) > Calendar.AUGUST)
				val = "june july august " + (currCalendar.get(Calendar.YEAR) - yearOffset);
			else 
				val = "june july august " + (currCalendar.get(Calendar.YEAR) - (1+yearOffset));
		}
		else 	if (phrase.equalsIgnoreCase((String) phrases.get("winters ago"))) {
			// Only months after February count as past this year's winter; in January or February
			// the count starts a year earlier.
			if (currCalendar.get(Calendar.MONTH) > Calendar.FEBRUARY)
				val = "december january february " + (currCalendar.get(Calendar.YEAR) - yearOffset);
			else 
				val = "december january february " + (currCalendar.get(Calendar.YEAR) - (1+yearOffset));
		}
		else 	if (phrase.equalsIgnoreCase((String) phrases.get("springs ago"))) {
			if (currCalendar.get(Calendar.MONTH) > Calendar.MAY)
				val = "march april may " + (currCalendar.get(Calendar.YEAR) - yearOffset);
			else 
				val = "march april may " + (currCalendar.get(Calendar.YEAR) - (1+yearOffset));
		}
		else 	if (phrase.equalsIgnoreCase((String) phrases.get("falls ago"))) {
			// Only December is later than November, so fall counts from this year only in
			// December.
			if (currCalendar.get(Calendar.MONTH) > Calendar.NOVEMBER)
				val = "september october november " + (currCalendar.get(Calendar.YEAR) - yearOffset);
			else 
				val = "september october november " + (currCalendar.get(Calendar.YEAR) - (1+yearOffset));
		}
		else 	if (phrase.equalsIgnoreCase((String) phrases.get("days ago"))) {
			// Steps back yearOffset whole days from now and returns a spoken label, not a range.
			long day = currCalendar.getTimeInMillis() - (dayMillis * yearOffset);
			val = dateHelper.formatSpokenDate(day);
		}
		else 	if (phrase.equalsIgnoreCase((String) phrases.get("weeks ago"))) {
			val = parseRelative("week", yearOffset);
		}
		else 	if (phrase.equalsIgnoreCase((String) phrases.get("months ago"))) {
			val = parseRelative("month", yearOffset);
		}
		else 	if (phrase.equalsIgnoreCase((String) phrases.get("years ago"))) {
			val = parseRelative("year", yearOffset);
		}
		else if (phrase.equalsIgnoreCase("jan") || phrase.equalsIgnoreCase("January")) {
			// Month-name expansions ("jan ago", "march ago" and so on) go through monthRange,
			// which steps back yearOffset years.
			val = monthRange(currCalendar, Calendar.JANUARY);
		} 
		else if (phrase.equalsIgnoreCase("Feb") || phrase.equalsIgnoreCase("February")) {
			val = monthRange(currCalendar, Calendar.FEBRUARY);
		} 
		else if (phrase.equalsIgnoreCase("Mar") || phrase.equalsIgnoreCase("March")) {
			val = monthRange(currCalendar, Calendar.MARCH);
		} 
		else if (phrase.equalsIgnoreCase("Apr") || phrase.equalsIgnoreCase("April")) {
			val = monthRange(currCalendar, Calendar.APRIL);
		} 
		else if (phrase.equalsIgnoreCase("May") || phrase.equalsIgnoreCase("May")) {
			val = monthRange(currCalendar, Calendar.MAY);
		} 
		else if (phrase.equalsIgnoreCase("Jun") || phrase.equalsIgnoreCase("June")) {
			val = monthRange(currCalendar, Calendar.JUNE);
		} 
		else if (phrase.equalsIgnoreCase("Jul") || phrase.equalsIgnoreCase("July")) {
			val = monthRange(currCalendar, Calendar.JULY);
		} 
		else if (phrase.equalsIgnoreCase("Aug") || phrase.equalsIgnoreCase("August")) {
			val = monthRange(currCalendar, Calendar.AUGUST);
		} 
		else if (phrase.equalsIgnoreCase("Sep") || phrase.equalsIgnoreCase("September")) {
			val = monthRange(currCalendar, Calendar.SEPTEMBER);
		} 
		else if (phrase.equalsIgnoreCase("Oct") || phrase.equalsIgnoreCase("October")) {
			val = monthRange(currCalendar, Calendar.OCTOBER);
		} 
		else if (phrase.equalsIgnoreCase("Nov") || phrase.equalsIgnoreCase("November")) {
			val = monthRange(currCalendar, Calendar.NOVEMBER);
		} 
		else if (phrase.equalsIgnoreCase("Dec") || phrase.equalsIgnoreCase("December")) {
			val = monthRange(currCalendar, Calendar.DECEMBER);
		} 

		else if (phrase.equalsIgnoreCase("weekend")) {
			// Reached by the "weekend ago" and "weekends ago" expansions, with yearOffset as the
			// week count.
			val = parseRelative("weekend", yearOffset);
		}
		else {
			val = resolveWeekdayAgo(phrase,yearOffset);
		}
		return val;

	}
	/**
	 * Values are computed once, here, from the current clock. A later put replaces an earlier one:
	 * "summer", "winter", "spring" and "fall" are first plain month lists and are then replaced by
	 * seasonRange results that include a year.
	 */
	private void initPhrases() {
		phrases.put("yesterday", resolveRelativeDay("yesterday"));
		phrases.put("today", resolveRelativeDay("today"));
		phrases.put("summer", "june july august");
		phrases.put("winter", "december january february");
		phrases.put("spring", "march april may");
		phrases.put("fall", "september october november");
		// "weekend" and "last weekend" give the same weekendRange result.
		phrases.put("weekend", weekendRange());
		phrases.put("last weekend", weekendRange());
		phrases.put("last sunday", lastWeekday("sunday"));
		phrases.put("last monday", lastWeekday("monday"));
		phrases.put("last tuesday", lastWeekday("tuesday"));
		phrases.put("last wednesday", lastWeekday("wednesday"));
		phrases.put("last thursday", lastWeekday("thursday"));
		phrases.put("last friday", lastWeekday("friday"));
		phrases.put("last saturday", lastWeekday("saturday"));

		// A bare weekday name gives the same date as "last <day>".
		phrases.put("sunday", lastWeekday("sunday"));
		phrases.put("monday", lastWeekday("monday"));
		phrases.put("tuesday", lastWeekday("tuesday"));
		phrases.put("wednesday", lastWeekday("wednesday"));
		phrases.put("thursday", lastWeekday("thursday"));
		phrases.put("friday", lastWeekday("friday"));
		phrases.put("saturday", lastWeekday("saturday"));

		// A count of 1 means the previous whole week, month or year.
		phrases.put("last week", parseRelative("week", 1));
		phrases.put("last month", parseRelative("month", 1));
		phrases.put("last year", parseRelative("year", 1));
		phrases.put("last summer", seasonRange("summer"));
		phrases.put("last winter", seasonRange("winter"));
		phrases.put("last spring", seasonRange("spring"));
		phrases.put("last fall", seasonRange("fall"));
		// Month-name branches of parseRelative ignore the count, so 0 is passed.
		phrases.put("last january", parseRelative("January",0));
		phrases.put("last february", parseRelative("February",0));
		phrases.put("last march", parseRelative("March",0));
		phrases.put("last april", parseRelative("April",0));
		phrases.put("last may", parseRelative("May",0));
		phrases.put("last june", parseRelative("June",0));
		phrases.put("last july", parseRelative("July",0));
		phrases.put("last august", parseRelative("August",0));
		phrases.put("last september", parseRelative("September",0));
		phrases.put("last october", parseRelative("October",0));
		phrases.put("last november", parseRelative("November",0));
		phrases.put("last december", parseRelative("December",0));
		phrases.put("last jan", parseRelative("Jan",0));
		phrases.put("last feb", parseRelative("Feb",0));
		phrases.put("last mar", parseRelative("Mar",0));
		phrases.put("last apr", parseRelative("Apr",0));
		phrases.put("last may", parseRelative("May",0));
		phrases.put("last jun", parseRelative("Jun",0));
		phrases.put("last jul", parseRelative("Jul",0));
		phrases.put("last aug", parseRelative("Aug",0));
		phrases.put("last sep", parseRelative("Sep",0));
		phrases.put("last oct", parseRelative("Oct",0));
		phrases.put("last nov", parseRelative("Nov",0));
		phrases.put("last dec", parseRelative("Dec",0));

		// N ago phrases
		phrases.put("summers ago", "june july august");
		// These values are tokens that expandAgo dispatches on, not results.
		phrases.put("winters ago", "december january february");
		phrases.put("springs ago", "march april may");
		phrases.put("falls ago", "september october november");
		phrases.put("weekends ago", "weekend");
		phrases.put("weekend ago", "weekend");
		phrases.put("days ago", "days");
		phrases.put("weeks ago", "weeks");
		phrases.put("months ago", "months");
		phrases.put("years ago", "years");
		phrases.put("sundays ago", "sunday");
		phrases.put("mondays ago", "monday");
		phrases.put("tuesdays ago", "tuesday");
		phrases.put("wednesdays ago", "wednesday");
		phrases.put("thursdays ago", "thursday");
		phrases.put("fridays ago", "friday");
		phrases.put("saturdays ago", "saturday");

		// ago
		phrases.put("summer ago", "june july august");
		phrases.put("winter ago", "december january february");
		phrases.put("spring ago", "march april may");
		phrases.put("fall ago", "september october november");
		phrases.put("january ago", "jan");
		phrases.put("february ago", "feb");
		phrases.put("march ago", "mar");
		phrases.put("april ago", "apr");
		phrases.put("may ago", "may");
		phrases.put("june ago", "jun");
		phrases.put("july ago", "jul");
		phrases.put("august ago", "aug");
		phrases.put("september ago", "sep");
		phrases.put("october ago", "oct");
		phrases.put("november ago", "nov");
		phrases.put("december ago", "dec");

		phrases.put("jan ago", "jan");
		phrases.put("feb ago", "feb");
		phrases.put("mar ago", "mar");
		phrases.put("apr ago", "apr");
		phrases.put("may ago", "may");
		phrases.put("jun ago", "jun");
		phrases.put("jul ago", "jul");
		phrases.put("aug ago", "aug");
		phrases.put("sep ago", "sep");
		phrases.put("oct ago", "oct");
		phrases.put("nov ago", "nov");
		phrases.put("dec ago", "dec");

		// ago
		phrases.put("januarys ago", "jan");
		phrases.put("februarys ago", "feb");
		phrases.put("marchs ago", "mar");
		phrases.put("aprils ago", "apr");
		phrases.put("mays ago", "may");
		phrases.put("junes ago", "jun");
		phrases.put("julys ago", "jul");
		phrases.put("augusts ago", "aug");
		phrases.put("septembers ago", "sep");
		phrases.put("octobers ago", "oct");
		phrases.put("novembers ago", "nov");
		phrases.put("decembers ago", "dec");

		// ago
		phrases.put("jans ago", "jan");
		phrases.put("febs ago", "feb");
		phrases.put("mars ago", "mar");
		phrases.put("aprs ago", "apr");
		phrases.put("mays ago", "may");
		phrases.put("juns ago", "jun");
		phrases.put("juls ago", "jul");
		phrases.put("augs ago", "aug");
		phrases.put("seps ago", "sep");
		phrases.put("octs ago", "oct");
		phrases.put("novs ago", "nov");
		phrases.put("decs ago", "dec");
		phrases.put("summer", seasonRange("summer"));
		phrases.put("winter", seasonRange("winter"));
		phrases.put("spring", seasonRange("spring"));
		phrases.put("fall", seasonRange("fall"));
		// parse replaces a four-digit token with "YYYY" to find these keys, then appends the real
		// year to the value.
		phrases.put("summer YYYY", "june july august");
		phrases.put("winter YYYY", "december january february");
		phrases.put("spring YYYY", "march april may");
		phrases.put("fall YYYY", "september october november");

		phrases.put("YYYY summer", "june july august");
		phrases.put("YYYY winter", "december january february");
		phrases.put("YYYY spring", "march april may");
		phrases.put("YYYY fall", "september october november");


		// Singular forms map to the same tokens as the plural forms, so "1 day ago" and "2 days
		// ago" take the same path.
		phrases.put("day ago", "days");
		phrases.put("week ago", "weeks");
		phrases.put("month ago", "months");
		phrases.put("year ago", "years");
		phrases.put("sunday ago", "sunday");
		phrases.put("monday ago", "monday");
		phrases.put("tuesday ago", "tuesday");
		phrases.put("wednesday ago", "wednesday");
		phrases.put("thursday ago", "thursday");
		phrases.put("friday ago", "friday");
		phrases.put("saturday ago", "saturday");
	}

	/**
	 * Computes the midnight ending tonight and the midnight after the calendar's Sunday for this
	 * week. If that Sunday midnight is still later, it steps back two weeks and recomputes it. The
	 * result is the three days ending at that midnight, as "from,to".
	 */
	private String weekendRange() {
		Calendar last = Calendar.getInstance();
		last.set(Calendar.HOUR_OF_DAY, 24);
		last.set(Calendar.MINUTE, 0);
		last.set(Calendar.SECOND, 0);

		Calendar upcoming = Calendar.getInstance();
		upcoming.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		upcoming.set(Calendar.HOUR_OF_DAY, 24);
		upcoming.set(Calendar.MINUTE, 0);
		upcoming.set(Calendar.SECOND, 0);

		if (upcoming.getTimeInMillis() > last.getTimeInMillis()) {
			// this week's Sunday is still ahead
			upcoming.add(Calendar.WEEK_OF_YEAR, -2);
			upcoming.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			upcoming.set(Calendar.HOUR_OF_DAY, 24);
		}
		dateHelper.formatSpokenDate(upcoming.getTimeInMillis());
		long to = upcoming.getTimeInMillis();
		long from = to - 259200000; // minus 3 days in millis
		return from + "," + to;
	}


	/**
	 * "yesterday" is now minus 24 hours and "today" is now, both as spoken labels; any other label
	 * gives null.
	 */
	private String resolveRelativeDay(String label) {
		String chkLabel = null;
		if (label.equalsIgnoreCase("yesterday")) {
			Calendar last = Calendar.getInstance();
			chkLabel = dateHelper.formatSpokenDate(last.getTimeInMillis() - dayMillis);
		}
		else if (label.equalsIgnoreCase("today")) {
			Calendar tday = Calendar.getInstance();
			chkLabel = dateHelper.formatSpokenDate(tday.getTimeInMillis());
		}
		return chkLabel;
	}

	/**
	 * Finds the most recent past date of the named weekday. distance = today's DAY_OF_WEEK minus
	 * the target's. If it is positive, the day is earlier this week. If it is zero, the result is
	 * the same day a week ago. If it is negative, the method moves forward to this week's day and
	 * then back 7 days. Example: today Tuesday (3), "friday" (6): distance −3, forward 3 days,
	 * back 7, giving the Friday before. Returns null for an unknown name.
	 */
	private String lastWeekday(String label) {
		Calendar currCalendar = Calendar.getInstance();
		int currDay = currCalendar.get(Calendar.DAY_OF_WEEK);		
		Integer dayOfWeek = (Integer) weekdays.get(label);
		String val = null;
		if (dayOfWeek != null) {
			int distance = currDay - dayOfWeek.intValue();
			if (distance > 0) { //then dayOfWeek is before currDay (in a Sunday-first week)
				currCalendar.add(Calendar.DAY_OF_WEEK, -distance);
				val = dateHelper.formatSpokenDate(currCalendar.getTimeInMillis());
			}
			else if (distance == 0) {
				Long time = currCalendar.getTimeInMillis() - weekMillis;
				val = dateHelper.formatSpokenDate(time);
			}
			else { // negative
				Calendar last = Calendar.getInstance();
				last.add(Calendar.DAY_OF_WEEK, -distance);
				Long time = last.getTimeInMillis() - weekMillis;
				val = dateHelper.formatSpokenDate(time);
			}
		}
		return val;
	}

	/**
	 * Returns the season's months followed by the year of its most recent completed occurrence.
	 * Example: in July (6, not after AUGUST), "summer" gets last year's year; in September, this
	 * year's. Winter is labelled with the year in which its February falls. Unknown names give
	 * null.
	 */
	private String seasonRange(String season) {
		Calendar last = Calendar.getInstance();
		int currMonth = last.get(Calendar.MONTH);
		String val = null;
		if (season.equalsIgnoreCase("summer")) {
			if (currMonth > Calendar.AUGUST) {
				val = "june july august " +  last.get(Calendar.YEAR);
			} else {
				val = "june july august " +  (last.get(Calendar.YEAR) - 1);
			}
		}
		else if (season.equalsIgnoreCase("winter")) {
			if (currMonth > Calendar.FEBRUARY) {
				val =  "december january february " +  last.get(Calendar.YEAR);
			} else {
				val =  "december january february " + (last.get(Calendar.YEAR) - 1);
			}
		}
		else if (season.equalsIgnoreCase("spring")) {
			if (currMonth > Calendar.MAY) {
				val = "march april may " +  last.get(Calendar.YEAR);
			} else {
				val = "march april may " + (last.get(Calendar.YEAR) - 1);
			}
		}
		else if (season.equalsIgnoreCase("fall")) {
			if (currMonth > Calendar.NOVEMBER) {
				val = "september october november " + last.get(Calendar.YEAR);
			} else {
				val =  "september october november " + (last.get(Calendar.YEAR) - 1);
			}
		}
		return val;
	}


	public int monthIndex(String month) {
		return dateHelper.findMonth(month);
	}
	/**
	 * Lowercases the whole phrase first, so every later lookup uses lowercase keys. A phrase
	 * containing "last " is handled before any "ago" check.
	 */
	public String parse(String phrase) {
		String val = null;
		phrase = phrase.toLowerCase();
		if (phrase.contains("last ")) {
			val = (String) phrases.get(phrase.toLowerCase().trim());
			if(null != val)
				return val;
			else
				return null;
		}
		else if (phrase.contains(" ago")) {
			// Stores the count in the shared yearOffset before expansion. Example: "3 weeks ago"
			// sets 3, the key "weeks ago" gives "weeks", and that leads to parseRelative("week",
			// 3).
			yearOffset = parseCount(phrase.toLowerCase().trim());
			if (yearOffset != -1) {
				int idx = phrase.indexOf(" ");
				// Everything after the first word becomes the lookup key; if the key is unknown,
				// the method falls through to the final null.
				String token = phrase.substring(idx,phrase.length());
				if (token != null) {
					String key = token.trim().toLowerCase();
					key = key.trim();
					String expansion = (String) phrases.get(key);
					if (expansion != null)
						return expandAgo(expansion);
				}
			}
			else
				return null;
		} else {
			// a four-digit number is taken as the year and matched as "YYYY"
			boolean hasYear = false;
			String year = "";
			// If more than one four-digit token is present, each becomes "YYYY" and only the last
			// is kept as the year.
			String [] tokens = phrase.split(" ");
			StringBuilder sb = new StringBuilder();
			for (int idx =0; idx < tokens.length; idx++) {
				if (VoiceTagUtils.isNumeric(tokens[idx])) {
					if(tokens[idx].length() == 4) {
						sb.append("YYYY").append(" ");
						hasYear = true;
						year = tokens[idx];
					} else {
						sb.append(tokens[idx]).append(" ");
					}
				}
				else {
					sb.append(tokens[idx]).append(" ");
				}
			}
			if (hasYear) { 

				// With a year present, only the placeholder form is looked up; for example
				// "summer" followed by a four-digit year gives "june july august" plus that year,
				// and a miss gives null.
				if (phrases.get(sb.toString().trim()) != null) {
					return (String) phrases.get(sb.toString().trim()) + " " + year;
				}
				return null;
			} else {
				val = (String) phrases.get(phrase.toLowerCase().trim());
				if(null != val)
					return val;
			}
			// two words: expand the first one and keep the second
			String [] parts = phrase.split(" ");
			// Example: "friday morning" gives the label for last Friday followed by " morning".
			if (null != parts && parts.length == 2) {
				String key = (String) phrases.get(parts[0]);
				if( null != key)
					return (key + " " + parts[1]).trim();
			}

		}
		return null;
	}

	/**
	 * Builds a timestamp from loose date words, starting from the current date and time. A
	 * four-digit number sets the year and a number from 1 to 31 sets the day. Other words are
	 * tried as ordinals (day) first and then as month names. Later tokens overwrite earlier ones,
	 * and unset fields keep today's values. Calendar is lenient by default, so day 31 in a 30-day
	 * month rolls into the next month. Returns the milliseconds as a decimal string.
	 */
	public String parseToMillis(String phrase) {
		String val = null;
		String [] tokens = phrase.split(" ");
		int day = -1;
		int month = -1;
		int year = -1;
		for (int idx =0; idx < tokens.length; idx++) {
			if (VoiceTagUtils.isNumeric(tokens[idx])) {
				if (tokens[idx].length() == 4) {
					year = Integer.parseInt(tokens[idx]);
				} else if (tokens[idx].length() <= 2 && 
						Integer.parseInt(tokens[idx]) > 0 && Integer.parseInt(tokens[idx]) <= 31){
					day = Integer.parseInt(tokens[idx]);
				}
			} else {
				int result = dateHelper.findOrdinal(tokens[idx]);
				if (result != -1)
					day = result;
				else {
					result = dateHelper.findMonth(tokens[idx]);
					if (result != -1)
						month = result;
				}
			}
		}
		Calendar selection = Calendar.getInstance(Locale.ENGLISH);
		if (year != -1)
			selection.set(Calendar.YEAR, year);
		if (month != -1)
			selection.set(Calendar.MONTH, month);
		if (day != -1)
			selection.set(Calendar.DATE, day);
		val = String.valueOf(selection.getTimeInMillis());
		return val ;
	}


	/**
	 * Reads the count from the first word only. It collects the digits before the first space, so
	 * "12 weeks ago" gives 12 and "3rd" gives 3. Without digits it looks the word up in
	 * numberWords, so "two" gives 2 and "a" gives 1; otherwise it returns −1. A phrase with no
	 * space makes substring(0, −1) throw; parse calls this method only when " ago" is present. A
	 * digit run beyond int range makes parseInt throw NumberFormatException.
	 */
	public int parseCount(String phrase) {
		int val = -1;
		StringBuilder sb  = new StringBuilder();
		for (int idx =0; idx < phrase.indexOf(" "); idx++) {
			if (Character.isDigit(phrase.charAt(idx)) || "-".equals(phrase.charAt(idx))) {
				sb.append(phrase.charAt(idx));
			}
		}
		if (sb.length() > 0) {
			int n =Integer.parseInt(sb.toString());
			/* Negative n's are assumed to be positive */
			if (n < 0)
				return Math.abs(n);
			else
				return n;
		}

		String token = phrase.substring(0,phrase.indexOf(" "));
		if (token != null) {
			String key = token.trim().toLowerCase();
			key = key.trim();

			if (numberWords.containsKey(key)) {
				val = ((Integer) numberWords.get(key)).intValue();
				return val;
			}
		}
		return val;
	}
}
