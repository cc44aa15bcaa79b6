/*
 * Top-level Gson target whose vegObjekter list holds the parsed road objects; toString prints each
 * object on its own lines.
 */
package bo.bjella.bomstasjoner;

import java.util.ArrayList;

public class GsonVegobjekterList{
	  
	ArrayList<GsonVegObj> vegObjekter;

	@Override
	public String toString() {
		
		 StringBuilder sb = new StringBuilder();
		for (GsonVegObj vegobj : vegObjekter) {
			sb.append(vegobj.toString() + "\n");
		}
		return sb.toString();
	}
}
