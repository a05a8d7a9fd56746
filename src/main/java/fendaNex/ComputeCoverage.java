package fendaNex;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps the compiled fendaNex function. Each instance gets its own MCR from FendaNexMCRFactory and
 * stays in sInstances until it is disposed, individually or through disposeAllInstances().
 */
public class ComputeCoverage extends MWComponentInstance<ComputeCoverage>
{
    /**
     * All instances of this component that have not been disposed yet; they
     * can be released together with {@link #disposeAllInstances()}.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Component's function signatures.
     */
    private static final MWFunctionSignature
        sFendaNexSignature =
            new MWFunctionSignature(/* max returns = */ 1,
                                    /* has varargout = */ false,
                                    /* function name = */ "fendaNex",
                                    /* max inputs = */ 5,
                                    /* has varargin = */ false);

    /**
     * <p>Constructor for internal use only.</p>
     * <p>Registers the new instance so that {@link #disposeAllInstances()}
     * can release it.</p>
     *
     * @param   mcr   Instance of the MATLAB Common Runtime (MCR) used by this
     *                component.
     */
    private ComputeCoverage(MWMCR mcr) throws MWException
    {
        // Registration comes after this call, so if the MCR hand-off throws, the instance is never
        // added to sInstances.
        super(mcr);
        
        // sInstances is a plain HashSet shared by all instances, so every access goes through this
        // same class lock.
        synchronized (ComputeCoverage.class)
        {
            // The set holds a strong reference, so an instance that is never disposed stays
            // reachable.
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the {@code ComputeCoverage} component.
     * 
     * @throws MWException An error occurred during component construction.
     */
    public ComputeCoverage() throws MWException
    {
        // Default options load the CTF archive through this package's class loader and extract it
        // to the cache.
        this(FendaNexMCRFactory.newInstance());
    }

    /**
     * Builds component options that extract the CTF archive to, and load it
     * from, the given directory.
     * 
     * @param pathToComponent
     *        Path to directory containing the component's CTF archive.
     */
    private static MWComponentOptions getPathToComponentOptions(String pathToComponent)
    {
        // Extraction target and CTF source are the same directory.
        return new MWComponentOptions(
            new MWCtfExtractLocation(pathToComponent),
            new MWCtfDirectorySource(pathToComponent));
    }

    /**
     * Constructs a new instance of the {@code ComputeCoverage} component.
     * 
     * @param pathToComponent
     *        Path to directory containing the component's CTF archive.
     * @throws MWException An error occurred during component construction.
     */
    public ComputeCoverage(String pathToComponent) throws MWException
    {
        this(FendaNexMCRFactory.newInstance(
            getPathToComponentOptions(pathToComponent)));
    }
    
    /**
     * Constructs a new instance of the {@code ComputeCoverage} component.
     *
     * @param   componentOptions   Options specific to the component.
     * 
     * @throws MWException An error occurred during component construction.
     */
    public ComputeCoverage(MWComponentOptions componentOptions)
        throws MWException
    {
        this(FendaNexMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object and removes it from
     * the set of registered instances.
     */
    @Override
    public void dispose()
    {
        // Removal is in finally, so the instance leaves sInstances even if the native release
        // throws.
        try {
            super.dispose();
        }
        finally {

            // When reached from disposeAllInstances() this thread already holds the class lock;
            // Java monitors are reentrant, so this does not block.
            synchronized(ComputeCoverage.class)
            {
                sInstances.remove(this);
            }

        }
    }


    /**
     * Invokes the {@code fendaNex} function as a main function, using a
     * new MCR instance that is disposed afterwards. Any error is printed to
     * standard error.
     * 
     * @param args
     *        Command line arguments. These arguments will be passed directly to the
     *        fendaNex function.
     */
    public static void main(String[] args)
    {
        try {

            // This MCR belongs to no component instance, so it is never in sInstances and
            // disposeAllInstances() does not see it.
            MWMCR mcr = FendaNexMCRFactory.newInstance();
            mcr.runMain( sFendaNexSignature, args);
            mcr.dispose();

        } catch (Throwable ex) {
            // Every Throwable is caught here, so main itself never ends by throwing.
            ex.printStackTrace();
        }
    }

    /**
     * Frees all instances of this component that have not been disposed yet,
     * such that each instance's native resources are released. Use only if you
     * want <b>every</b> instance of this component to be closed.
     * 
     * <p>The recommended alternative is to call {@link #dispose} on each component
     * instance individually.</p>
     */
    public static void disposeAllInstances()
    {
        // The lock is held across all dispose calls, so no instance can register or unregister
        // until the sweep ends.
        synchronized(ComputeCoverage.class)
        {
            // Iterate over a copy, since dispose() removes the instance from the set
            for(Disposable instance : new ArrayList<Disposable>(sInstances))
                instance.dispose();

            // Each dispose() has already removed its instance; this leaves the set empty after the
            // loop.
            sInstances.clear();
        }
    }

    /**
     * Provides the standard interface for calling the <a
     * href="matlab:help fendaNex"> {@code fendaNex} MATLAB function </a>
     * with up to 5 input arguments.
     * <p>Input arguments may be passed as Java types or as <a
     * href="http://www.mathworks.com/help/toolbox/javabuilder/componentarchitecture.html">MWArray</a>
     * subclasses. Any arguments passed in as Java types are converted to MWArrays
     * using the {@link com.mathworks.toolbox.javabuilder.MWArrayFactory MWArrayFactory} class.</p>
     * @param   lhs 
     *          Receives the outputs of the MATLAB function.
     * @param   rhs 
     *          The inputs to the MATLAB function.
     * @throws  com.mathworks.toolbox.javabuilder.MWException
     *          An error has occurred during the function call, or an input
     *          argument falls outside of the argument range.
     */
    public void fendaNex(List lhs, List rhs) throws MWException
    {
        // The signature allows at most 1 output and 5 inputs.
        fMCR.invoke(lhs, rhs, sFendaNexSignature);
    }


    /** Provides the standard interface for calling the <a
     * href="matlab:help fendaNex"> {@code fendaNex} MATLAB function </a>
     * with up to 5 input arguments.
     * <p>Input arguments may be passed as Java types or as <a
     * href="http://www.mathworks.com/help/toolbox/javabuilder/componentarchitecture.html">MWArray</a>
     * subclasses. Any arguments passed in as Java types are converted to
     * MWArrays using the {@link
     * com.mathworks.toolbox.javabuilder.MWArrayFactory MWArrayFactory} class.</p>
     * @param   lhs 
     *          Receives the outputs of the MATLAB function.
     * @param   rhs 
     *          The inputs to the MATLAB function.
     * @throws  com.mathworks.toolbox.javabuilder.MWException
     *          An error has occurred during the function call or the input
     *          argument(s) fall outside of the argument range.
     */
    public void fendaNex(Object lhs[], Object rhs[]) throws MWException
    {
        // Arrays.asList returns a fixed-size view backed by the array, so any element set in the
        // list shows up in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs),Arrays.asList(rhs),sFendaNexSignature);
    }

    /** Provides the standard interface for calling the <a
     * href="matlab:help fendaNex"> {@code fendaNex} MATLAB function </a>
     * with up to 5 input arguments.
     * <p>Input arguments may be passed as Java types or as <a
     * href="http://www.mathworks.com/help/toolbox/javabuilder/componentarchitecture.html">MWArray</a>
     * subclasses. Any arguments passed in as Java types are converted to
     * MWArrays using the {@link
     * com.mathworks.toolbox.javabuilder.MWArrayFactory MWArrayFactory} class.</p>
     * @param   nargout 
     *          The number of values that should be returned.
     * @param   rhs 
     *          Zero or more comma-separated inputs to the MATLAB function. The
     *          comma-separated list is allowed only as the last argument of
     *          this method.
     * @return  An array of outputs from the MATLAB function.
     * @throws  com.mathworks.toolbox.javabuilder.MWException
     *          An error has occurred during the function call or the input
     *          argument(s) fall outside of the argument range.
     */
    public Object[] fendaNex(int nargout, Object ... rhs) throws MWException
    {
        // The array length is the number of outputs requested, e.g. nargout 1 gives a one-element
        // array and 0 an empty one. The signature allows at most 1.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sFendaNexSignature),
                    sFendaNexSignature);
        // Filled through the Arrays.asList view passed to invoke.
        return lhs;
    }
}
