/*
 * Serializable value object for one toll station. It holds the name, prices for small and large
 * vehicles, county and municipality, coordinates, the autopass value and description, owner,
 * maintainer and date strings. Being Serializable lets activities pass it whole in an Intent
 * extra. transBomAdvToSimple builds one from a parsed GsonVegObj by copying the location fields
 * and then picking properties out of its egenskaper list by numeric id. Equality depends on id
 * alone, and toString supplies the text shown in dropdown lists.
 */
package bo.bjella.bomstasjoner;

import bo.bjella.bomstasjoner.GsonVegObj.GsonEgenskaper;

import java.io.Serializable;

public class Bomstasjon implements Serializable {

	/**
	 * Fixed version tag for Java serialization of the Intent extra.
	 */
	private static final long serialVersionUID = 1L;
	
	private int id;
	private String navn;
	private double takst_liten_bil;
	private double takst_stor_bil;
	private String fylke;
	private String kommunenr;
	private double latPos;
	private double longPos;
	private String autopass;
	private String autopass_beskrivelse;
	private String vedtatt_til;
	
	private String vedlikeholdsansvarlig;
	private String eier;
	private String startDato;
	private String sluttDato;
	
	
	public Bomstasjon() {
		super();
	}

	
	public Bomstasjon(String navn, double takst_liten_bil,
			double takst_stor_bil, String fylke, String kommunenr,
			double latPos, double longPos, String autopass,
			String autopass_beskrivelse) {
		super();
		this.navn = navn;
		this.takst_liten_bil = takst_liten_bil;
		this.takst_stor_bil = takst_stor_bil;
		this.fylke = fylke;
		this.kommunenr = kommunenr;
		this.latPos = latPos;
		this.longPos = longPos;
		this.autopass = autopass;
		this.autopass_beskrivelse = autopass_beskrivelse;
	}


	/**
	 * Every other field keeps its default, so id stays 0 until setId is called.
	 */
	public Bomstasjon(String navn) {
		this();
		this.navn = navn;
	}


	public String getVedlikeholdsansvarlig() {
		return vedlikeholdsansvarlig;
	}


	public void setVedlikeholdsansvarlig(String vedlikeholdsansvarlig) {
		this.vedlikeholdsansvarlig = vedlikeholdsansvarlig;
	}


	public String getEier() {
		return eier;
	}


	public void setEier(String eier) {
		this.eier = eier;
	}


	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public String getNavn() {
		return navn;
	}


	public void setNavn(String navn) {
		this.navn = navn;
	}


	public double getTakst_liten_bil() {
		return takst_liten_bil;
	}


	public void setTakst_liten_bil(double takst_liten_bil) {
		this.takst_liten_bil = takst_liten_bil;
	}


	public double getTakst_stor_bil() {
		return takst_stor_bil;
	}


	public void setTakst_stor_bil(double takst_stor_bil) {
		this.takst_stor_bil = takst_stor_bil;
	}


	public String getFylke() {
		return fylke;
	}


	public void setFylke(String fylke) {
		this.fylke = fylke;
	}


	public String getKommunenr() {
		return kommunenr;
	}


	public void setKommunenr(String kommunenr) {
		this.kommunenr = kommunenr;
	}


	public double getLatPos() {
		return latPos;
	}


	public void setLatPos(double latPos) {
		this.latPos = latPos;
	}


	public double getLongPos() {
		return longPos;
	}


	public void setLongPos(double longPos) {
		this.longPos = longPos;
	}


	public String getAutopass() {
		return autopass;
	}


	public void setAutopass(String autopass) {
		this.autopass = autopass;
	}


	public String getAutopass_beskrivelse() {
		return autopass_beskrivelse;
	}


	public void setAutopass_beskrivelse(String autopass_beskrivelse) {
		this.autopass_beskrivelse = autopass_beskrivelse;
	}
	
	
	
	@Override
	public String toString() {
		// Falls back to the id when the name is null or empty, so an unnamed station with id 42
		// reads "42". ArrayAdapter uses this text for each dropdown row and for autocomplete
		// matching.
		return (navn != null && navn.length() != 0)? navn : "" + id;
	}


	@Override
	public boolean equals(Object o) {
		if(o instanceof Bomstasjon){
			Bomstasjon b2 = (Bomstasjon) o;
			// Only id is compared, so two stations built from the same road object are equal even
			// when their other fields differ.
			return this.id == b2.id;
		}
		return false;
	}


	public String getStartDato() {
		return startDato;
	}


	public void setStartDato(String startDato) {
		this.startDato = startDato;
	}


	public String getSluttDato() {
		return sluttDato;
	}


	public void setSluttDato(String sluttDato) {
		this.sluttDato = sluttDato;
	}


	public String getVedtatt_til() {
		return vedtatt_til;
	}


	public void setVedtatt_til(String vedtatt_til) {
		this.vedtatt_til = vedtatt_til;
	}

	
	/**
	 * Debug text listing every field, unlike toString, which gives only the name or id.
	 */
	public String toStringRaw() {
		
		return "Bomstasjon [id=" + id + ", navn=" + navn
				+ ", takst_liten_bil=" + takst_liten_bil + ", takst_stor_bil="
				+ takst_stor_bil + ", fylke=" + fylke + ", kommunenr="
				+ kommunenr + ", latPos=" + latPos + ", longPos=" + longPos
				+ ", autopass=" + autopass + ", autopass_beskrivelse="
				+ autopass_beskrivelse + ", vedtatt_til=" + vedtatt_til
				+ ", vedlikeholdsansvarlig=" + vedlikeholdsansvarlig + ", eier="
				+ eier + ", startDato=" + startDato + ", sluttDato=" + sluttDato
				+ "]";
	}


	/**
	 * Expects lokasjon with both fylke and kommune set. The coordinates come from lokasjon's lazy
	 * parsing of its geometriWgs84 string.
	 */
	public static Bomstasjon transBomAdvToSimple(GsonVegObj vegObj){
		Bomstasjon b = new Bomstasjon();
		b.setId(vegObj.objektId);
		b.setLatPos(vegObj.lokasjon.getLat());
		b.setLongPos(vegObj.lokasjon.getLong());
		b.setKommunenr(vegObj.lokasjon.kommune.navn);
		b.setFylke(vegObj.lokasjon.fylke.navn);
		b.setStartDato(vegObj.startDato);
		b.setSluttDato(vegObj.sluttDato);
		
		// Properties are matched by numeric id. Ids without a case are skipped, and a repeated id
		// overwrites the earlier value because later entries are applied last.
		for (GsonEgenskaper e : vegObj.egenskaper) {
			switch (e.id) {
			case GsonEgenskaper.ID_AUTOPASS:
				b.setAutopass(e.verdi);
				// The autopass property also needs its enumVerdi object, whose description is
				// stored next to the raw value.
				b.setAutopass_beskrivelse(e.enumVerdi.beskrivelse);
				break;
			case GsonEgenskaper.ID_NAVN:
				b.setNavn(e.verdi);
				break;
			case GsonEgenskaper.ID_TAKST_LITEN:
				// Prices arrive as text. A non-numeric value makes parseDouble throw
				// NumberFormatException, which ends the conversion and reaches the caller.
				b.setTakst_liten_bil(Double.parseDouble(e.verdi));
				break;
			case GsonEgenskaper.ID_TAKST_STOR:
				b.setTakst_stor_bil(Double.parseDouble(e.verdi));
				break;
			case GsonEgenskaper.ID_EIER:
				b.setEier(e.verdi);
				break;
			case GsonEgenskaper.ID_VEDLIKEHOLD:
				b.setVedlikeholdsansvarlig(e.verdi);
				break;
			case GsonEgenskaper.ID_VEDTATT_TIL:
				b.setVedtatt_til(e.verdi);
				break;
			}
		}
		
		return b;
	}
	

}
