/*
 * Offers a null-or-empty test for strings that also treats the literal text "null" as empty.
 */
package se.lorvirio.munhalsan.utilities;

public class UtilChecks {

    public static boolean isNotEmptyString(String textStringToCheck){

        if ((textStringToCheck != null) && (!textStringToCheck.isEmpty())
                && (!textStringToCheck.equals("null")))
            return true;
        else
            return false;
    }



}
