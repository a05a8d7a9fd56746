// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), which cannot be had here:
// it runs the component's M-files in GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A runtime instance: the extracted CTF archive of one component, run in Octave. */
public class MWMCR
{
    /** Marks the start of the results in Octave's output. */
    private static final String RESULTS = "#MWMCR results";

    private final File fDirectory;
    private volatile boolean fDisposed;

    private MWMCR(File directory)
    {
        fDirectory = directory;
    }

    /**
     * Extracts {@code <packageName>.ctf} from the options' source into the
     * folder {@code componentId} of the options' extract location.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String packageName,
                                    String componentId, int[] version) throws MWException
    {
        File directory = new File(options.getExtractLocation().getPath(), componentId);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(packageName))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.isDirectory())
                    continue;
                File file = new File(directory, entry.getName());
                file.getParentFile().mkdirs();
                Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("Cannot load the CTF archive of " + packageName + ": " + e);
        }
        return new MWMCR(directory);
    }

    /** Returns the inputs of a call as a list. */
    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Runs the function on the arguments as text, with its output on the console. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        try {
            Process octave = octave(call(signature, Arrays.asList(args))).inheritIO().start();
            if (octave.waitFor() != 0)
                throw new MWException(signature.name + " failed in Octave");
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run Octave: " + e);
        }
    }

    /**
     * Runs the function on rhs with nargout = lhs.size(), and sets each element
     * of lhs: a numeric or logical result as double[][], a char result as String.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
            throw new MWException("The component has been disposed");
        String output;
        int exit;
        try {
            Process octave = octave("o = cell(1, " + lhs.size() + "); [o{:}] = " + call(signature, rhs)
                + "; printf('\\n" + RESULTS + "\\n'); for k = 1:numel(o)"
                + " printf('%d %d %d', ischar(o{k}), size(o{k})); printf(' %.17g', double(o{k}.'));"
                + " printf('\\n'); end").redirectErrorStream(true).start();
            output = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            exit = octave.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run Octave: " + e);
        }
        if (exit != 0)
            throw new MWException(output.trim());
        String[] lines = output.substring(output.lastIndexOf(RESULTS) + RESULTS.length()).trim().split("\n");
        for (int i = 0; i < lhs.size(); i++) {
            String[] words = lines[i].trim().split(" ");
            int rows = Integer.parseInt(words[1]), columns = Integer.parseInt(words[2]);
            if (words[0].equals("1")) {
                StringBuilder text = new StringBuilder();
                for (int j = 3; j < words.length; j++)
                    text.append((char) Integer.parseInt(words[j]));
                lhs.set(i, text.toString());
            } else {
                double[][] value = new double[rows][columns];
                for (int j = 3; j < words.length; j++)
                    value[(j - 3) / columns][(j - 3) % columns] = Double.parseDouble(words[j]);
                lhs.set(i, value);
            }
        }
    }

    /** Releases this instance: its function can no longer be called. */
    public void dispose()
    {
        fDisposed = true;
    }

    private ProcessBuilder octave(String code)
    {
        return new ProcessBuilder("octave-cli", "--norc", "--quiet", "--no-history", "--eval",
                                  "addpath(" + value(fDirectory.getAbsolutePath()) + "); " + code);
    }

    private static String call(MWFunctionSignature signature, List<?> rhs)
    {
        List<String> args = new ArrayList<String>();
        for (Object arg : rhs)
            args.add(value(arg));
        return signature.name + "(" + String.join(", ", args) + ")";
    }

    /** Writes a Java value as an Octave value: arrays as rows, arrays of arrays as matrices. */
    private static String value(Object arg)
    {
        if (arg instanceof Number || arg instanceof Boolean)
            return arg.toString();
        if (!arg.getClass().isArray())
            return "'" + String.valueOf(arg).replace("'", "''") + "'";
        List<String> elements = new ArrayList<String>();
        for (int i = 0; i < Array.getLength(arg); i++)
            elements.add(value(Array.get(arg, i)));
        return "[" + String.join(arg.getClass().getComponentType().isArray() ? "; " : ", ", elements) + "]";
    }
}
