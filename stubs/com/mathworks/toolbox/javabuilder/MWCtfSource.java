// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), which cannot be had here.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive is read from. */
public abstract class MWCtfSource
{
    /** Opens the CTF archive {@code <packageName>.ctf}. */
    public abstract InputStream open(String packageName) throws IOException;
}
