// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), which cannot be had here.
package com.mathworks.toolbox.javabuilder;

/** The directory that a component's CTF archive is extracted under. */
public class MWCtfExtractLocation
{
    /** A cache directory under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir") + "/mcrCache");

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
