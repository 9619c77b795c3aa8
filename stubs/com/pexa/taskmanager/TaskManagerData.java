// Stand-in for the task-manager library's data: the app-list file "b_bw_l_ko.db" (one package a line, as Neptune delivered it), read again on reload.
package com.pexa.taskmanager;

import android.content.Context;

import org.neptune.extention.PlanetNeptune;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class TaskManagerData {
    public static volatile List<String> packages = new ArrayList<>();

    public static void reload(Context context) {
        File file = PlanetNeptune.getFile(context, "b_bw_l_ko.db");
        List<String> lines = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        } catch (Exception e) {
        }
        packages = lines;
    }
}
