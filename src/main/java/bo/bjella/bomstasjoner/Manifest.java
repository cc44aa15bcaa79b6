package bo.bjella.bomstasjoner;

/**
 * Holds the application's own permission names.
 */
public final class Manifest {
	/**
	 * This string must equal the permission name declared in the app manifest.
	 */
	public static final class permission {
		public static final String MAPS_RECEIVE = "bo.bjella.bomstasjoner.permission.MAPS_RECEIVE";
	}
}
