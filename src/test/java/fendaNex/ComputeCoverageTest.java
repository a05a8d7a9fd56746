/*
 * Tests ComputeCoverage against coverages known in closed form, within the grid's sampling error.
 * The tests cover each call form, the command-line main run in a child JVM, loading the archive
 * from a directory, from the jar or into a chosen extract location, Octave's argument-count error
 * and disposal. QUARTER, GRID and quarter are also used by the remote test.
 */
package fendaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComputeCoverageTest
{
    /** A sensor at (0,0) of range 10 in a 10 x 10 field covers a quarter circle. */
    static final double QUARTER = Math.PI / 4;
    /** Sensors at (2,5) and (8,5) of range 2 in a 10 x 10 field: two whole circles. */
    static final double TWO_CIRCLES = 8 * Math.PI / 100;
    /** Error of sampling on the 1000 x 1000 grid. */
    static final double GRID = 1e-3;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static double quarter(ComputeCoverage component) throws MWException
    {
        // The first output is a 1 x 1 double[][], so [0][0] is the coverage itself.
        return ((double[][]) component.fendaNex(1, 0, 0, 10, 10, 10)[0])[0][0];
    }

    private static String runMain(String... args) throws Exception
    {
        // A fresh JVM on this classpath runs main as a user would.
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home")
            + "/bin/java", "-cp", System.getProperty("java.class.path"), "fendaNex.ComputeCoverage"));
        command.addAll(Arrays.asList(args));
        // Standard error is merged into the output, so exception text can be checked there too.
        return new String(new ProcessBuilder(command).redirectErrorStream(true).start()
            .getInputStream().readAllBytes());
    }

    @Test
    public void mainPrintsCoverageOrError() throws Exception
    {
        String output = runMain("[2 8]", "[5 5]", "2", "10", "10");
        // The greedy pattern keeps the word after the last "ans = " in the printed result.
        assertEquals(TWO_CIRCLES, Double.parseDouble(output.replaceAll("(?s).*ans = (\\S+).*", "$1")), GRID);
        // Two arguments are too few, so the run must fail and report an MWException.
        assertTrue(runMain("1", "2").contains("MWException"));
    }

    @Test
    public void fendaNexInEachForm() throws Exception
    {
        ComputeCoverage component = new ComputeCoverage();
        assertEquals(QUARTER, quarter(component), GRID);

        Object[] lhs = new Object[1];
        // Mixed element types must give the same result as plain doubles.
        component.fendaNex(lhs, new Object[] {new double[] {2, 8}, new int[] {5, 5}, 2, 10.0, 10});
        assertEquals(TWO_CIRCLES, ((double[][]) lhs[0])[0][0], GRID);

        List<Object> lhsList = Arrays.asList(new Object[1]);
        // Text arguments must give the same coverage as numbers.
        component.fendaNex(lhsList, Arrays.asList("0", "0", "10", "10", "10"));
        assertEquals(QUARTER, ((double[][]) lhsList.get(0))[0][0], GRID);
        component.dispose();
    }

    @Test
    public void loadsFromDirectoryOrJarAndThrowsWithoutArchive() throws Exception
    {
        File directory = folder.newFolder();
        // The empty directory holds no fendaNex.ctf, so construction fails.
        assertThrows(MWException.class, () -> new ComputeCoverage(directory.getPath()));

        Files.copy(FendaNexMCRFactory.class.getResourceAsStream("fendaNex.ctf"),
                   new File(directory, "fendaNex.ctf").toPath());
        assertEquals(QUARTER, quarter(new ComputeCoverage(directory.getPath())), GRID);

        File cache = folder.newFolder();
        assertEquals(QUARTER, quarter(new ComputeCoverage(
            new MWComponentOptions(new MWCtfExtractLocation(cache.getPath()), null))), GRID);
        // Extraction must place the M-file in the component's folder under the chosen location.
        assertTrue(new File(cache, "fendaNex_f5cccdfe-e29e-4bb7-9ab4-8cf2c27be79d/fendaNex.m").isFile());
    }

    @Test
    public void tooManyInputsThrowsOctavesMessage() throws Exception
    {
        MWException e = assertThrows(MWException.class,
            () -> new ComputeCoverage().fendaNex(1, 0, 0, 10, 10, 10, 10));
        assertTrue(e.getMessage(), e.getMessage().contains("too many inputs"));
    }

    @Test
    public void disposedInstancesThrow() throws Exception
    {
        ComputeCoverage first = new ComputeCoverage();
        ComputeCoverage second = new ComputeCoverage();
        first.dispose();
        assertThrows(MWException.class, () -> quarter(first));
        assertEquals(QUARTER, quarter(second), GRID);
        // disposeAllInstances must also reach the instance that was never disposed on its own.
        ComputeCoverage.disposeAllInstances();
        assertThrows(MWException.class, () -> quarter(second));
    }
}
