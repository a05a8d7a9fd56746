/*
 * Checks that a ComputeCoverage served through RemoteProxy gives the same quarter-circle coverage
 * as a direct call, and that Octave's too-many-inputs error reaches the client as a
 * RemoteException carrying its message.
 */
package fendaNex;

import static fendaNex.ComputeCoverageTest.GRID;
import static fendaNex.ComputeCoverageTest.QUARTER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.rmi.RemoteException;

import org.junit.Test;

public class ComputeCoverageRemoteTest
{
    @Test
    public void fendaNexAndDisposeOverLoopback() throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "localhost");
        ComputeCoverageRemote remote =
            RemoteProxy.newProxyFor(new ComputeCoverage(), ComputeCoverageRemote.class);
        assertEquals(QUARTER, ((double[][]) remote.fendaNex(1, 0, 0, 10, 10, 10)[0])[0][0], GRID);

        RemoteException e = assertThrows(RemoteException.class,
            () -> remote.fendaNex(1, 0, 0, 10, 10, 10, 10));
        assertTrue(e.getMessage(), e.getMessage().contains("too many inputs"));

        remote.dispose();
        // dispose goes through the proxy to the component, so its runtime refuses the next call
        // and the proxy rethrows that MWException as a RemoteException.
        assertThrows(RemoteException.class, () -> remote.fendaNex(1, 0, 0, 10, 10, 10));
    }
}
