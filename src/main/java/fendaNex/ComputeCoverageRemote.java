package fendaNex;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote and poolable form of the component, exposing only dispose and the varargs fendaNex call.
 * Every method declares RemoteException, since calls may cross an RMI boundary.
 */
public interface ComputeCoverageRemote extends Poolable
{
    /**
     * Frees native resources associated with this object.
     * 
     * @throws RemoteException An error occurred during the function call.
     */
    void dispose() throws RemoteException;

    /**
     * Provides the standard interface for calling the <a
     * href="matlab:help fendaNex"> {@code fendaNex} MATLAB function </a>.
     * <p>Input arguments may be passed as Java types or as <a
     * href="http://www.mathworks.com/help/toolbox/javabuilder/componentarchitecture.html">MWArray</a>
     * subclasses. Any arguments passed in as Java types are converted to
     * MWArrays using the {@link
     * com.mathworks.toolbox.javabuilder.MWArrayFactory MWArrayFactory} class.</p>
     * @param   nargout 
     *          The number of values that should be returned.
     * @param   rhs
     *          The inputs to the MATLAB function.
     * @return  An array of outputs from the MATLAB function.
     * @throws  java.rmi.RemoteException
     *          An error has occurred during the function call.
     */
    Object[] fendaNex(int nargout, Object ... rhs) throws RemoteException;
}
