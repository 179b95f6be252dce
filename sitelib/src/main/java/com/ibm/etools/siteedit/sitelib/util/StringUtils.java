package com.ibm.etools.siteedit.sitelib.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * string utilities
 */
public class StringUtils {
	/**
     * returns splitted Strings
     * 
     * @param s
     * @param sep
     * @return
     */
    public static List split(String s, char sep) {
        // A null input gives an empty list; otherwise there is always at least one element, each
        // trimmed, so "a, ,b" gives ["a", "", "b"] and "" gives [""].
        ArrayList result=new ArrayList();
        if(s!=null) {
            int start=0, end;
            while((end=s.indexOf(sep, start))>=0) {
                result.add(s.substring(start,end).trim());
                start=end+1;
            }
            // The text after the last separator is always added, so a trailing separator yields an
            // empty last element.
            result.add(s.substring(start).trim());
            return result;
        } else {
        	return result;
        }
    }

    /**
     * returns splitted Strings.
     * @param s
     * @param sep
     * @param sep2
     * @return
     */
    public static List split(String s, char sep, char sep2) {
        ArrayList result=new ArrayList();
        // Splits on sep2 first, then each piece on sep, returning a list of lists: "a=1;b=2" with
        // sep '=' and sep2 ';' gives [["a","1"],["b","2"]].
        List splitted=split(s, sep2);
        for(int i=0; i<splitted.size(); i++) {
            String t=(String)splitted.get(i);
            result.add(split(t, sep));
        }
        return result;        
    }

    /**
     * this removes blank lines from a (possibly multi-line) String.
     * input: null if text is null
     *     "blank line"=="a line containing only white space characters".
     * @param text
     * @return
     */
    public static String removeBlankLines(String text) {
        if (text == null) return null;
        StringBuffer smartText = new StringBuffer();
        char[] ca = text.toCharArray();
        boolean nonblank = false;
        // soln is the index where the current line starts; a line is copied only once it is known
        // to hold a non-white character.
        int soln = 0;
        for (int i=0; ; i++) {
            if (i >= ca.length) {
                // The last line has no newline of its own and is kept only if it is not blank.
                if (nonblank && soln < ca.length)
                    smartText.append(ca, soln, ca.length-soln);
                return smartText.toString();
            }
            char c = ca[i];
            if (c == '\n') {
                // A kept line is copied with its '\n'; '\r' counts as white space, so a line of
                // just "\r\n" is dropped.
                if (nonblank && i >= soln)
                    smartText.append(ca, soln, i-soln+1);
                soln = i+1;
                nonblank = false;
            }
            else if (" \t\r\n".indexOf(c) < 0)
                nonblank = true;
        }
        //NOTREACHED
    }
    
    /**
     * parse boolean value ("true" or "false" only)
     * @param s string to be parced
     * @param defaultValue value to be returned if parse fails
     * @return parced value
     */
    public static boolean getBoolean(String s, boolean defaultValue) {
        // A null or any other text gives the default.
        if ("true".equalsIgnoreCase(s)) //$NON-NLS-1$
            return true;
        else if ("false".equalsIgnoreCase(s)) //$NON-NLS-1$
            return false;
        else
            return defaultValue;
    }
    
    /**
     * parse integer value
     * @param s
     * @param defaultValue
     * @return
     */
    public static int getInteger(String s, int defaultValue) {
        try {
            // Null or text with spaces gives the default, since parseInt rejects it.
            return Integer.parseInt(s);
        }
        catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * parse integer value
     * @param s
     * @param minValue
     * @param maxValue
     * @param defaultValue
     * @return
     */
    public static int getInteger(String s, int minValue, int maxValue, int defaultValue) {
        // The default is clamped too: "15" with range 0 to 10 gives 10; if minValue exceeds
        // maxValue, maxValue always wins.
        return Math.min(Math.max(minValue, getInteger(s, defaultValue)),  maxValue);
    }

    /**
     * returns index of current String from string array.  If the value is not in the array,
     * defaultIndex is returned.
     * @param s
     * @param array
     * @param defaultIndex
     * @return
     */
    public static int getArrayIndex(String s, String [] array, int defaultIndex) {
        // The first match wins; elements must not be null, and a null s never matches.
        for (int i=0; i < array.length; i++) {
            if (array[i].equals(s))
                return i;
        }
        return defaultIndex;
    }
    
    // returns the color if it can be decoded, otherwise defaultColor
    public static String getColor(String color, String defaultColor) {
        try {
            // Only checks that the text decodes ("#ff0000" or "0xff0000"); the input is returned
            // as given, not normalised.
            Color.decode(color);
            return color;
        }
        catch(Exception e) {
            return defaultColor;
        }
    }

}
