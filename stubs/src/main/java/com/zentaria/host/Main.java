// Stand-in for the host program: its launcher. It loads the plug-in (resource bundles, quantities and
// material models), then for each class named creates the plug-in's object in a model, applies the
// settings given, checks the licences the object declares against the licence checker (which always
// refuses), and for admitted objects runs the generation step and prints the model.
//
// Usage: Main [--sdim 1|2|3] [--axi] [--study stationary|frequency|transient|eigenfrequency|mode] [--legacy name,...]
//             Class[@level][:name=value,...] ...
// A class name is relative to com.zentaria.solid; "@level" puts its node on a level (sdim domains, sdim-1 boundaries, ...,
// 0 points, -1 global) instead of the one the feature declares. A setting "physics.name=value" sets an interface property.
// A setting "sub.name=value" sets a parameter of the feature's sub-node sub (a friction model's, e.g. frictioncontact1),
// and "+sub" adds the sub-node alone (the sub-feature's class in lower case, numbered 1, e.g. +dampingfeature1).
// --legacy asks the quantity providers about old property names.
package com.zentaria.host;

import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseChecker;

import java.util.ArrayList;
import java.util.List;

public class Main {
	public static void main(String[] args) throws Exception {
		int sdim = 3;
		boolean axi = false;
		AnalysisID study = ComAnalysisID.Stationary;
		List<String> classes = new ArrayList<>();
		String[] legacy = new String[0];
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--sdim")) sdim = Integer.parseInt(args[++i]);
			else if (args[i].equals("--axi")) axi = true;
			else if (args[i].equals("--study")) study = study(args[++i]);
			else if (args[i].equals("--legacy")) legacy = args[++i].split(",");
			else classes.add(args[i]);
		}
		Host host = new Host(sdim, axi, study);
		Host.loadResources().forEach(System.out::println);
		host.loadQuantities(legacy).forEach(System.out::println);
		int n = 0;
		for (String spec : classes) {
			String[] parts = spec.split(":", 2);
			String[] at = parts[0].split("@", 2);
			Class<?> type = Class.forName("com.zentaria.solid." + at[0]);
			PhysicsFeature f = host.feature(type.getSimpleName().toLowerCase() + (++n), type.getSimpleName());
			if (at.length > 1) host.level(f, Integer.parseInt(at[1]));
			Object o = host.create(type, f);
			if (parts.length > 1)
				for (String setting : parts[1].split(",")) {
					String[] kv = setting.split("=", 2);
					if (setting.startsWith("+")) host.subFeature(f, setting.substring(1));
					else host.apply(f, kv[0], kv.length > 1 ? kv[1] : "1");
				}
			System.out.println("== " + parts[0] + " (" + f.tag() + ")");
			boolean admitted = true;
			for (Object licence : host.licences(o))
				if (!LicenseChecker.hasLicense(licence)) {
					System.out.println("needs licence " + licence + ": not available");
					admitted = false;
				}
			if (admitted) host.generate(o, f).forEach(System.out::println);
		}
	}

	private static AnalysisID study(String name) {
		for (ComAnalysisID id : ComAnalysisID.values())
			if (id.name().equalsIgnoreCase(name)) return id;
		if (name.equalsIgnoreCase("mode")) return ModeAnalysisOperationProvider.ModeAnalysisID.a;
		throw new IllegalArgumentException("Unknown study " + name);
	}
}
