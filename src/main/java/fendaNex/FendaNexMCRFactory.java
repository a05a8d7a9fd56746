package fendaNex;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The {@code FendaNexMCRFactory} class creates instances of the MATLAB
 * Common Runtime (MCR) for use by the {@code fendaNex} component.
 */
public class FendaNexMCRFactory
{
    // Component identifier
    private static final String sComponentId = "fendaNex_f5cccdfe-e29e-4bb7-9ab4-8cf2c27be79d";

    // Name of the component
    private static final String sPackageName = "fendaNex";
    
    // Default component options for this class
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(FendaNexMCRFactory.class)
        );

    /**
     * Private constructor to prevent instantiation.
     */
    private FendaNexMCRFactory() {
    }
    
    /**
     * Returns a new instance of the MCR, using the specified component
     * options. If the options specify no CTF source, the default CTF source
     * is used.
     *
     * @param  options   Component options specifying the source location for
     *                   the CTF archive and runtime extraction preferences.
     * @throws MWException
     *         An error occurred during construction.
     * @return A new instance of the MCR that can be associated with a
     *         component.
     */
    public static MWMCR newInstance(MWComponentOptions options)
        throws MWException
    {
        // options must not be null. Only the CTF source is filled in; the caller's extract
        // location is kept.
        if (null == options.getCtfSource()) {
            // Changes go to a new object built from the caller's options, so setCtfSource is never
            // called on the caller's object.
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        
        return MWMCR.newInstance(
            options,
            FendaNexMCRFactory.class,
            sPackageName,
            sComponentId,
            new int[]{9,9,0}
        );
    }

    /**
     * Returns a new instance of the MCR, using the default component options:
     *
     * <ul>
     *   <li>The CTF archive is loaded through the class loader of
     *       {@code FendaNexMCRFactory.class}.</li>
     *   <li>The CTF archive is extracted to the cache
     *       ({@link com.mathworks.toolbox.javabuilder.MWCtfExtractLocation#EXTRACT_TO_CACHE}).</li>
     * </ul>
     * 
     * Use {@link #newInstance(MWComponentOptions)} to supply other options.
     * <br/>
     * 
     * @see FendaNexMCRFactory#sDefaultComponentOptions
     * @return A new instance of the MCR that can be associated with a
     *         component.
     * @throws MWException
     *         An error occurred during construction.
     */
    public static MWMCR newInstance() throws MWException {
        // The shared defaults already have a CTF source, so they skip the copy branch and reach
        // MWMCR.newInstance unchanged.
        return newInstance(sDefaultComponentOptions);
    }
}
