/*
 * Holds one contact's name parts and related text fields, and joins the non-blank ones into a
 * single display string. Most getters turn a null field into an empty string, which lets
 * formatDisplayName call trim on each field without null checks. getSortKey, getFamilyName and
 * getSuffix instead return the stored value, null included. Instances can be serialized and
 * shallow-copied with clone.
 */
package com.ta.model;

import java.io.Serializable;
import java.util.StringTokenizer;

public class ContactInfo implements Serializable, Cloneable {
	
	private static final long serialVersionUID = -761718751034465485L;

	private String firstName;
	private String middleName;
	private String title;
	private String nickname;
	private String notes;
	private String lastName = null;
	private String familyName = null;
	private String suffix = null;
	private String sortKey = null;	
	private String department = null;	
	
	public String getFirstName() {
        return (firstName == null) ? "" : firstName;
    }
	public void setFirstName(String firstName) {
        this.firstName = firstName;
	}

	public String getMiddleName() {
        return (middleName == null) ? "" : middleName;
    }
	public void setMiddleName(String middleName) {
        this.middleName = middleName;
	}
	
	/**
	 * Declared among the methods but an ordinary field like the rest; it stays null until
	 * setOrganization is called, and getOrganization then returns an empty string.
	 */
	private String organization;
	public String getTitle() {
		return (title == null) ? "" : title;
    }
	public void setTitle(String title) {
        this.title = title;
	}
	
    /**
     * Object.clone copies each field into a new instance, so the copy shares the same String
     * objects; because Strings are immutable, calling a setter on one copy leaves the other
     * unchanged.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
	public String getNickname() {
		return (nickname == null) ? "" : nickname;
    }
	public void setNickname(String nickname) {
        this.nickname = nickname;
	}

	public String getNotes() {
		return (notes == null) ? "" : notes;
    }

	public void setNotes(String notes) {
        this.notes = notes;
	}

	
	public String getSortKey() {
        return sortKey;
	}

	/**
	 * StringTokenizer treats each delimiter character on its own, so this splits on both backslash
	 * and comma. It keeps at most the first two tokens, each followed by a space: "Lee,Ann,Dr"
	 * gives "Lee Ann ", and input with no tokens gives an empty string.
	 */
	public static String firstTwoTokens(String source) {
		StringTokenizer st = new StringTokenizer(source, "\\,");
		StringBuilder sb = new StringBuilder();
		try {
			for ( int x = 0; st.hasMoreTokens() && x < 2; x++) {
				sb.append(st.nextToken()).append(" ");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	/**
	 * Joins the trimmed, non-blank fields in the fixed order title, first name, nickname, middle
	 * name, department, last name, organization, notes, with " , " between them; familyName,
	 * suffix and sortKey are left out. A title of "Dr", first name "Ann" and last name " Lee "
	 * give "Dr , Ann , Lee", and with every field blank the result is an empty string.
	 */
	public String formatDisplayName() {
		StringBuilder sb = new StringBuilder();

		if ( getTitle().trim().length() > 0 ) {
	    	sb = sb.append(getTitle().trim());
		}

		if ( getFirstName().trim().length() > 0 ) {
			// The separator is written only once something is already in the builder, so a skipped
			// field never leaves a leading or doubled separator.
			if ( sb.toString().length () > 0) {
				sb = sb.append(" , ");
			}
	    	sb.append(getFirstName().trim());
		}

		if ( getNickname().trim().length() > 0 ) {
			if ( sb.toString().length () > 0) {
				sb = sb.append(" , ");
			}
			sb.append(getNickname().trim());
		}

		if ( getMiddleName().trim().length() > 0 ) {
			if ( sb.toString().length () > 0) {
				sb = sb.append(" , ");
			}
			sb.append(getMiddleName().trim());
		}

		if ( getDepartment().trim().length() > 0 ) {
			if ( sb.toString().length () > 0) {
				sb = sb.append(" , ");
			}
			sb.append(getDepartment().trim());
		}

		if ( getLastName().trim().length() > 0 ) {
			if ( sb.toString().length () > 0) {
				sb = sb.append(" , ");
			}
			sb.append(getLastName().trim());
		}

		if ( getOrganization().trim().length() > 0 ) {
			if ( sb.toString().length () > 0) {
				sb = sb.append(" , ");
			}
			sb.append(getOrganization().trim());
		}

		if ( getNotes().trim().length() > 0 ) {
			if ( sb.toString().length () > 0) {
				sb = sb.append(" , ");
			}
			sb.append(getNotes().trim());
		}

		return sb.toString();
	}
	public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
	}
	public String getLastName() {
		return (lastName == null) ? "" : lastName;
    }
	public void setLastName(String lastName) {
        this.lastName = lastName;
	}
	public String getFamilyName() {
        return familyName;
	}
	public void setFamilyName(String familyName) {
        this.familyName = familyName;
	}
	public String getSuffix() {
        return suffix;
	}

	public void setSuffix(String suffix) {
        this.suffix = suffix;
	}

	public String getOrganization() {
		return (organization == null) ? "" : organization;
    }

	public void setOrganization(String organization) {
        this.organization = organization;
	}
	public String getDepartment() {
		return (department == null) ? "" : department;
    }
	public void setDepartment(String department) {
        this.department = department;
    }
}
