// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), which cannot be had here.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads the CTF archive as a resource beside the given class, as packed in its jar. */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    @Override
    public InputStream open(String packageName) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(packageName + ".ctf");
        if (in == null)
            throw new FileNotFoundException(packageName + ".ctf beside " + fClass.getName());
        return in;
    }
}
