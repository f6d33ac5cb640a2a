package com.ta.model;

/**
 * Holds options A–E and flags A–Z, all false until set. Every setter takes a decimal string
 * instead of a boolean. Any value of 1 or more gives true, and 0 or a negative gives false, so "2"
 * sets true and "-1" sets false. No setter reads another field, so the order of calls does not
 * matter.
 */
public class FlagSet {
	
	private boolean optionA;
	private boolean optionB;
	private boolean optionC;
	private boolean optionD;
	private boolean optionE;

	private boolean flagA;
	private boolean flagB;
	private boolean flagC;
	private boolean flagD;
	private boolean flagE;
	private boolean flagF;
	private boolean flagG;
	private boolean flagH;
	private boolean flagI;
	private boolean flagJ;
	private boolean flagK;
	private boolean flagL;
	private boolean flagM;
	private boolean flagN;
	private boolean flagO;
	private boolean flagP;
	private boolean flagQ;
	private boolean flagR;
	private boolean flagS;
	private boolean flagT;
	private boolean flagU;
	private boolean flagV;
	private boolean flagW;
	private boolean flagX;
	private boolean flagY;
	private boolean flagZ;

	public void setFlagY(String boolString) {
		// Integer.parseInt does not trim. So " 1", "true", an empty string, null or a value
		// outside the int range all throw NumberFormatException, and the field keeps its old
		// value.
		int bool = Integer.parseInt(boolString);
		this.flagY = ( bool >= 1) ? true : false;
	}

	public boolean isFlagY() {
		return flagY;
	}

	public void setFlagZ(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagZ = ( bool >= 1) ? true : false;
	}

	public boolean isFlagZ() {
		return flagZ;
	}

	/**
	 * Uses the same rule as the flag setters: 1 or more means true.
	 */
	public void setOptionA(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionA = ( bool >= 1) ? true : false;
	}

	public boolean isOptionA() {
		return optionA;
	}

	public void setOptionB(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionB = ( bool >= 1) ? true : false;
	}

	public boolean isOptionB() {
		return optionB;
	}

	public void setFlagS(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagS = ( bool >= 1) ? true : false;
	}

	public boolean isFlagS() {
		return flagS;
	}

	public void setFlagA(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagA = ( bool >= 1) ? true : false;
	}

	public boolean isFlagA() {
		return flagA;
	}

	public void setFlagB(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagB = ( bool >= 1) ? true : false;
		
	}

	public boolean isFlagB() {
		return flagB;
	}

	public void setOptionE(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionE = ( bool >= 1) ? true : false;
	}

	public boolean isOptionE() {
		return optionE;
	}

	public void setOptionC(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionC = ( bool >= 1) ? true : false;
	}

	public boolean isOptionC() {
		return optionC;
	}

	public void setOptionD(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionD = ( bool >= 1) ? true : false;
	}

	public boolean isOptionD() {
		return optionD;
	}

	public void setFlagC(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagC = ( bool >= 1) ? true : false;
	}

	public boolean isFlagC() {
		return flagC;
	}

	public void setFlagD(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagD = ( bool >= 1) ? true : false;
	}

	public boolean isFlagD() {
		return flagD;
	}

	public void setFlagE(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagE = ( bool >= 1) ? true : false;
	}

	public boolean isFlagE() {
		return flagE;
	}

	public void setFlagF(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagF = ( bool >= 1) ? true : false;
	}

	public boolean isFlagF() {
		return flagF;
	}

	public void setFlagG(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagG = ( bool >= 1) ? true : false;
	}

	public boolean isFlagG() {
		return flagG;
	}

	public void setFlagH(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagH = ( bool >= 1) ? true : false;
	}

	public boolean isFlagH() {
		return flagH;
	}

	public void setFlagI(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagI = ( bool >= 1) ? true : false;
	}

	public boolean isFlagI() {
		return flagI;
	}

	public void setFlagJ(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagJ = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagJ() {
		return flagJ;
	}

	public void setFlagK(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagK = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagK() {
		return flagK;
	}

	public void setFlagL(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagL = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagL() {
		return flagL;
	}

	public void setFlagM(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagM = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagM() {
		return flagM;
	}

	public void setFlagN(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagN = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagN() {
		return flagN;
	}

	public void setFlagO(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagO = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagO() {
		return flagO;
	}

	public void setFlagP(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagP = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagP() {
		return flagP;
	}

	public void setFlagQ(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagQ = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagQ() {
		return flagQ;
	}

	public void setFlagR(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagR = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagR() {
		return flagR;
	}

	public void setFlagT(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagT = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagT() {
		return flagT;
	}

	public void setFlagU(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagU = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagU() {
		return flagU;
	}

	public void setFlagV(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagV = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagV() {
		return flagV;
	}

	public void setFlagW(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagW = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagW() {
		return flagW;
	}

	public void setFlagX(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagX = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagX() {
		return flagX;
	}

}
