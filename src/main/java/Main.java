/*
 * Turns block tag JSON files under the block directory into Java declaration lines and writes them
 * to out.txt. main walks the directory, handing each file, and each file one subdirectory down, to
 * readFromFile with the matching tag prefix. It collects the returned BlockSet objects, then
 * formats one register statement per set in listing order, printing each and saving them together.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class Main {
    public static void main(String[] args) throws IOException {
        File blockDir = new File("block");
        List<String> lines=new ArrayList<>();
        // A missing block directory is created and the run stops, because listFiles on a
        // non-directory returns null and List.of would then throw.
        if(!blockDir.isDirectory()){
            blockDir.mkdir();
            System.err.println("Please put the block tags in the block directory.");
            return;
        }
        List<File> files=new ArrayList<>(List.of(blockDir.listFiles()));

        List<BlockSet> sets=new ArrayList<>();
        for(int i=0;i!=files.size();i++){
            File file=files.get(i);

            // Sub-directories become part of the tag path, one level deep
            if(file.isDirectory()){
                for(File sub:file.listFiles()){
                    sets.add(readFromFile("#minecraft:"+file.getName()+"/",sub));
                }
            }else {
                sets.add(readFromFile("#minecraft:",file));
            }
        }
        for(BlockSet blockSet:sets){

            StringBuilder builder=new StringBuilder();
            builder.append("public static BlockSet ");
            // Constant name derived from the tag, e.g. "#minecraft:a/b" -> "A_B"
            builder.append(blockSet.getTag().replace("#","").replace("/","_").replace("minecraft:","").toUpperCase());
            builder.append(" = register(new BlockSet(\""+blockSet.getTag()+"\"");
            // The comma between the tag and the block list is appended only when the set has
            // blocks.
            if(!blockSet.getBlocks().isEmpty()){
                builder.append(", ");
            }
            builder.append(blockSet.toString());
            builder.append("));");
            lines.add(builder.toString());
        }
        File out=new File("out.txt");
        if(out.exists()){
            out.delete();
        }
        out.createNewFile();
        FileWriter writer=new FileWriter(out);
        for(String s:lines){
            writer.write(s+"\n");
            writer.flush();
            System.out.println(s);
        }
        writer.close();
        System.out.println("Saved to out.txt");
    }

    public static BlockSet readFromFile(String startPath,File file) throws FileNotFoundException {
        // The tag is the prefix plus the file name without .json, e.g. stone.json inside folder x
        // gives #minecraft:x/stone.
        String tag=startPath+file.getName().replace(".json","");
        List<String> blocks=new ArrayList<>();
        Scanner reader=new Scanner(file);
        while (reader.hasNextLine()){
            String line= reader.nextLine();
            System.out.println(line);
            // Only lines holding a quoted minecraft: id pass; braces, the values key and
            // #minecraft: tag references, where # follows the quote, are skipped.
            if(!line.contains("\"minecraft:")) continue;
            // Strip the namespace, quotes, commas and spaces to leave the bare block id
            line=line.replace("\"minecraft:","").replace("\"","").replace(",","").replaceAll(" ","");
            blocks.add(line);
        }
        reader.close();
        return new BlockSet(tag, blocks);
    }
}
