/*
 * Pairs a tag with its block names and renders those names as the remaining constructor arguments
 * of a generated BlockSet line.
 */
import java.util.ArrayList;
import java.util.List;

public class BlockSet {
    private final String tag;
    private final List<String> blocks;

    public BlockSet(String tag, List<String> blocks) {
        this.tag=tag;
        // Keeps the caller's list itself, so later changes to it show in getBlocks and toString.
        this.blocks=blocks;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getBlocks() {
        return blocks;
    }

    // The blocks as the remaining constructor arguments, e.g. "oak_log", "spruce_log"
    @Override
    public String toString() {
        List<String> quoted=new ArrayList<>();
        for(String block:blocks){
            quoted.add("\""+block+"\"");
        }
        return String.join(", ",quoted);
    }
}
