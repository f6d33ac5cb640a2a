/*
 * Keeps a single shared table of English spoken forms for the days 1 to 31 and for the twelve
 * months, each stored as one space-separated string under its number. Callers get the table
 * through getInstance, and reset drops it so the next call rebuilds it. findOrdinal and findMonth
 * turn a recognised word back into a number by substring search. ordinalWord and formatSpokenDate
 * go the other way, from a number or a time to text.
 */
package com.ta.voicetag.cache;

import com.ta.voicetag.ui.VoiceTagUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class SpokenDateLexicon {
	
	private long timestamp;
	
	/**
	 * Created on the first getInstance call and shared by every caller until reset clears it.
	 */
	private static SpokenDateLexicon instance = null;
	
	/**
	 * Keys run from 1 to 31. Each value holds the digits, the suffixed form, the ordinal word and
	 * the cardinal word, for example "2 2nd Second Two".
	 */
	private Map ordinalWords = new HashMap();
	
	/**
	 * Keys are Calendar month constants, running from 0 for January to 11 for December. Each value
	 * is the lowercase full name followed by its abbreviations.
	 */
	private Map monthWords = new HashMap();
	
	/**
	 * Static, so a new locale set through any instance or through getInstance applies to every
	 * caller.
	 */
	private static Locale locale = null;

	private SpokenDateLexicon(Locale locale){
		// The locale argument is only recorded here. The ordinal table is always filled in
		// English, and the month table is filled only in this constructor.
		this.setLocale(locale);
		loadOrdinals(new Locale("en"));
		loadMonths();
	}
	
	public static SpokenDateLexicon getInstance(){
		if(instance == null){
			instance = new SpokenDateLexicon(new Locale("en"));
		}
		return instance;
	}
	
	/**
	 * With an instance already present, this updates the shared locale and reloads the ordinals. A
	 * language other than English leaves the current entries in place.
	 */
	public static SpokenDateLexicon getInstance(Locale loc){
		if(instance != null){
			locale = loc;
			instance.loadOrdinals(loc);
		}else{
			instance = new SpokenDateLexicon(loc);
		}
		return instance;
	}
	
	/**
	 * The next getInstance call builds a fresh instance and reloads both tables.
	 */
	public static void reset(){
		instance = null;
	}

	/**
	 * Only an English language fills the table. For any other language the map is left as it was,
	 * which holds the English entries the constructor loads.
	 */
	private void loadOrdinals(Locale locale){
		
		if(locale.getLanguage().equals(new Locale("en").getLanguage())){
			
			ordinalWords.put(Integer.valueOf(1),"1 1st First One");
			ordinalWords.put(Integer.valueOf(2),"2 2nd Second Two");
			ordinalWords.put(Integer.valueOf(3),"3 3rd Third Three");
			ordinalWords.put(Integer.valueOf(4),"4 4th Fourth Four");
			ordinalWords.put(Integer.valueOf(5),"5 5th Fifth Five");
			ordinalWords.put(Integer.valueOf(6),"6 6th Sixth Six");
			ordinalWords.put(Integer.valueOf(7),"7 7th Seventh Seven");
			ordinalWords.put(Integer.valueOf(8),"8 8th Eighth Eight");
			ordinalWords.put(Integer.valueOf(9),"9 9th Ninth Nine");
			ordinalWords.put(Integer.valueOf(10),"10 10th Tenth Ten");
			
			ordinalWords.put(Integer.valueOf(11),"11 11th Eleventh Eleven");
			ordinalWords.put(Integer.valueOf(12),"12 12th Twelfth Twelve");
			ordinalWords.put(Integer.valueOf(13),"13 13th Thirteenth Thirteen");
			ordinalWords.put(Integer.valueOf(14),"14 14th Fourteenth Fouteen");
			ordinalWords.put(Integer.valueOf(15),"15 15th Fifteenth Fifteen");
			ordinalWords.put(Integer.valueOf(16),"16 16th Sixteenth Sixteen");
			ordinalWords.put(Integer.valueOf(17),"17 17th Seventeenth Seventeen");
			ordinalWords.put(Integer.valueOf(18),"18 18th Eighteenth Eighteen");
			ordinalWords.put(Integer.valueOf(19),"19 19th Nineteenth Nineteen");
			ordinalWords.put(Integer.valueOf(20),"20 20th Twentieth Twenty");
		
			ordinalWords.put(Integer.valueOf(21),"21 21st Twenty-First Twenty First");
			ordinalWords.put(Integer.valueOf(22),"22 22nd Twenty-Second Twenty Second");
			ordinalWords.put(Integer.valueOf(23),"23 23rd Twenty-Third Twenty Third");
			ordinalWords.put(Integer.valueOf(24),"24 24th Twenty-Fourth Twenty Four");
			ordinalWords.put(Integer.valueOf(25),"25 25th Twenty-Fifth Twenty Five");
			ordinalWords.put(Integer.valueOf(26),"26 26th Twenty-Sixth Twenty Six");
			ordinalWords.put(Integer.valueOf(27),"27 27th Twenty-Seventh Twenty Seven");
			ordinalWords.put(Integer.valueOf(28),"28 28th Twenty-Eighth Twenty Eight");
			ordinalWords.put(Integer.valueOf(29),"29 29th Twenty-Ninth Twenty nine");
			ordinalWords.put(Integer.valueOf(30),"30 30th Thirtieth Thirty");
			ordinalWords.put(Integer.valueOf(31),"31 31st Thirty-First Thirty one");
			
		}
	}
	
	private void loadMonths(){
		
		monthWords.put(Integer.valueOf(Calendar.JANUARY), "january jan");
		monthWords.put(Integer.valueOf(Calendar.FEBRUARY), "february feb");
		monthWords.put(Integer.valueOf(Calendar.MARCH), "march mar");
		monthWords.put(Integer.valueOf(Calendar.APRIL), "april apr");
		monthWords.put(Integer.valueOf(Calendar.MAY), "may");
		monthWords.put(Integer.valueOf(Calendar.JUNE), "june jun");
		monthWords.put(Integer.valueOf(Calendar.JULY), "july jul");
		monthWords.put(Integer.valueOf(Calendar.AUGUST), "august aug");
		monthWords.put(Integer.valueOf(Calendar.SEPTEMBER), "september sept sep");
		monthWords.put(Integer.valueOf(Calendar.OCTOBER), "october oct");
		monthWords.put(Integer.valueOf(Calendar.NOVEMBER), "november nov");
		monthWords.put(Integer.valueOf(Calendar.DECEMBER), "december dec");
		
	}
    
	/**
	 * Returns the key of the first entry, in HashMap iteration order, whose string contains the
	 * input. The match is case-sensitive, so "Second" returns 2 but "second" returns -1. "1" is
	 * also contained in the entries for 11 and 21, so the result depends on iteration order. An
	 * empty input matches any entry, and no match gives -1.
	 */
	public int findOrdinal(String input){
		int result = -1;
		
		for(Iterator iter = ordinalWords.entrySet().iterator(); iter.hasNext();){
			Map.Entry entry = (Map.Entry) iter.next();
			String value = (String) entry.getValue();
			if(value.contains(input)){
				result = ((Integer)entry.getKey()).intValue();
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the whole variant string, for example "3 3rd Third Three" for 3. It returns null
	 * outside 1..31.
	 */
	public String ordinalWord(int input){
		
		 return (String) ordinalWords.get(Integer.valueOf(input));
	}
	
	/**
	 * Uses the default time zone to pick the day of the month. The output starts with a space and
	 * includes the whole variant string, so day 3 gives " <month> 3 3rd Third Three <year>". If an
	 * exception is thrown, the text built up to that point is returned.
	 */
	public String formatSpokenDate(long time){
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		
		StringBuilder result = new StringBuilder();
		
		try{
			result.append(" ").append(VoiceTagUtils.formatMonthName(time))
			.append(" ").append((String)ordinalWords.get(Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH)))).append(" ")
					.append(VoiceTagUtils.formatYear(time));
		}catch(Exception e){
			e.printStackTrace();
		}
		return result.toString();
		
	}
	
	/**
	 * Returns the Calendar index, so "march" gives 2, not 3. The match is a substring test, so
	 * "ju" fits both june and july, and which one is returned depends on iteration order.
	 */
	public int findMonth(String input){
		int result = -1;
		
		for(Iterator iter = monthWords.entrySet().iterator(); iter.hasNext();){
			Map.Entry entry = (Map.Entry) iter.next();
			String value = (String) entry.getValue();
			if(value.contains(input)){
				result = ((Integer)entry.getKey()).intValue();
				break;
			}
		}
		
		return result;
	}

	public void setLocale(Locale locale) {
		// Writes the static field, so the change is seen by all callers.
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}
	
}
