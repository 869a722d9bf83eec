/*
 * Runs Main as a separate JVM in a temporary folder and checks what it leaves there. One test lays
 * out tag files under block and expects out.txt to hold one register line per file. The other
 * starts with no block folder and expects Main to create it, ask for tags on stderr and write no
 * out.txt.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder folder=new TemporaryFolder();

    // Starts Main as a user does, in its own process with the temporary folder as working directory
    private String run() throws Exception {
        Process process=new ProcessBuilder(System.getProperty("java.home")+"/bin/java",
                "-cp",System.getProperty("java.class.path"),"Main")
                .directory(folder.getRoot()).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Stdout is discarded and stderr is read to its end before waiting, so a full output pipe
        // cannot stall the child.
        String err=new String(process.getErrorStream().readAllBytes());
        // Main must exit with zero even on the first run, when it only creates the folder.
        assertEquals(0,process.waitFor());
        return err;
    }

    @Test
    public void generatesOneLinePerTagFile() throws Exception {
        Path block=folder.newFolder("block").toPath();
        Files.write(block.resolve("logs.json"),List.of("{","  \"values\": [",
                "    \"minecraft:oak_log\",","    \"#minecraft:birch_logs\",","    \"minecraft:spruce_log\"","  ]","}"));
        Files.createDirectory(block.resolve("mineable"));
        // The nested path gives both the constant name MINEABLE_AXE and the tag mineable/axe, and
        // this file is a bare array rather than a values object.
        Files.write(block.resolve("mineable/axe.json"),List.of("[","\"minecraft:chest\"","]"));
        Files.write(block.resolve("empty.json"),List.of("[]"));
        Path out=folder.getRoot().toPath().resolve("out.txt");
        // The stale line must be gone afterwards, so Main has to replace the file rather than
        // append to it.
        Files.write(out,List.of("old line"));
        run();
        // Comparing as sets ignores line order, and the "#minecraft:birch_logs" entry must be left
        // out.
        assertEquals(Set.of(
                "public static BlockSet LOGS = register(new BlockSet(\"#minecraft:logs\", \"oak_log\", \"spruce_log\"));",
                "public static BlockSet MINEABLE_AXE = register(new BlockSet(\"#minecraft:mineable/axe\", \"chest\"));",
                "public static BlockSet EMPTY = register(new BlockSet(\"#minecraft:empty\"));"),
                new HashSet<>(Files.readAllLines(out)));
    }

    @Test
    public void firstRunMakesBlockFolderAndAsksForTags() throws Exception {
        assertTrue(run().contains("Please put the block tags in the block directory."));
        assertTrue(new File(folder.getRoot(),"block").isDirectory());
        assertFalse(new File(folder.getRoot(),"out.txt").exists());
    }
}
