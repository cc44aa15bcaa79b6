/*
 * Declares an empty public class with no fields or methods.
 */
package bo.bjella.bomstasjoner;

public class MyJsonDb {

}
