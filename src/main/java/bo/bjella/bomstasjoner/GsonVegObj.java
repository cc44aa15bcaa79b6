/*
 * Field layout that Gson fills from road-object JSON, so field names must match the JSON keys: an
 * object id, a location, a property list and start and end dates. Each property carries a numeric
 * id, a raw value and an optional enum value. The location keeps a WGS84 geometry string that is
 * turned into latitude and longitude the first time they are requested.
 */
package bo.bjella.bomstasjoner;

import java.util.ArrayList;

class GsonVegObj {
	int objektId;
	GsonLokasjon lokasjon;
	ArrayList<GsonEgenskaper> egenskaper;
	String startDato;
	String sluttDato;
	
	class GsonEgenskaper {
		
		/**
		 * Property ids that transBomAdvToSimple switches on.
		 */
		public static final int ID_AUTOPASS = 9390;
		public static final int ID_NAVN 	= 1078;
		public static final int ID_TAKST_LITEN 	= 1820;
		public static final int ID_TAKST_STOR 	= 1819;
		public static final int ID_EIER 	= 7992;
		public static final int ID_VEDLIKEHOLD 	= 5799;
		public static final int ID_VEDTATT_TIL 	= 9413;
		
		int id;
		public EnumVerdi enumVerdi;
		String navn;
		String verdi;
		String beskrivelse;
		
		@Override
		public String toString() {
			return navn + " : " + verdi;
		}
	}
	
	class EnumVerdi{
		public int id;
		public String verdi;
		public String beskrivelse;
		
	}

	class GsonLokasjon{
		String geometriUtm33;
		String geometriWgs84;
		GsonLokasjonFylke fylke;
		GsonLokasjonKommune kommune;
		
		double lat = 0.0;
		double lon = 0.0;
		/**
		 * Takes the text between the first "(" and ")" and splits it on spaces, reading the first
		 * number as longitude and the second as latitude; "POINT (10.75 59.9)" gives lon 10.75 and
		 * lat 59.9. The result is cached, but a zero in either coordinate makes later calls parse
		 * again.
		 */
		public void genLatLong(){
			if(lat == 0 || lon == 0){
				int iEnd = geometriWgs84.indexOf(")");
				int iBegin = geometriWgs84.indexOf("(");
				String[] arr = geometriWgs84.substring(iBegin+1, iEnd).split(" ");
				lon = Double.parseDouble(arr[0]);
				lat = Double.parseDouble(arr[1]);
			}
		}
		
		class GsonLokasjonFylke {
			int nummer;
			String navn;
		}
		
		class GsonLokasjonKommune {
			int nummer;
			String navn;
		}
		
		public double getLat(){
			genLatLong();
			return lat;
		}
		public double getLong(){
			genLatLong();
			return lon;
		}
		
		@Override
		public String toString() {
			return "\nUTM33: " + geometriUtm33 + "\nWgs84 :" + geometriWgs84;
		}
		
	}
	
	@Override
	public String toString() {
		 StringBuilder sb = new StringBuilder();
		 sb.append("id:" + objektId);
		 sb.append(lokasjon.toString() + "\n");
		 // Calling the getters here triggers the lazy coordinate parsing.
		 sb.append("Long: " + lokasjon.getLong() + ", Lat: " + lokasjon.getLat() + "\n");
		
		 for (GsonEgenskaper eg : egenskaper) {
			 sb.append("\t" + eg.toString() + "\n");
		}
		 
		return sb.toString();
	}
	
	
}
