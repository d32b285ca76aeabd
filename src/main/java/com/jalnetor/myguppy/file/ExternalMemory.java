package com.jalnetor.myguppy.file;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.TimeUtils;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.global.GUPPY;

import java.util.Date;

/**
 * The saved files on Gdx.files.external, as JSON. Json keeps no shared references, so a
 * hang is written as its tank's identity_file_name (hang_id) and linked back on reading.
 */
public class ExternalMemory {
	static final String ROOT="guppy_information";
	static final String CONFIGURE=ROOT+"/configure";
	static final Json json=new Json();
	static int serial;

	static{
		json.setUsePrototypes(false);
		json.setIgnoreUnknownFields(true);
		json.setSerializer(Date.class, new Json.Serializer<Date>(){
			@Override
			public void write(Json json, Date date, Class knownType){
				json.writeValue(date.getTime());
			}
			@Override
			public Date read(Json json, JsonValue jsonData, Class type){
				return jsonData.isNull()?null:new Date(jsonData.asLong());
			}
		});
	}

	/** A folder relative to the external root; the guppy folders sit under guppy_root. */
	public static String return_path(DATA_PATH dp){
		String root=ROOT+"/guppy_data";
		return dp==DATA_PATH.guppy_root?root:root+"/"+dp.name();
	}

	/** A new file-safe name, unique across runs. */
	public static String newIdentity(){
		return "g"+Long.toString(TimeUtils.millis(),36)+"_"+(serial++);
	}

	public static void configure_file_save(Configure configure){
		for(int i=0;i<configure.equipments.size;i++){
			Equipment e=configure.equipments.get(i);
			e.hang_id=e.hang==null?null:e.hang.identity_file_name;
		}
		mark(configure.guppys_freeagent);
		mark(configure.guppys_baby);
		mark(configure.guppys_old);
		Gdx.files.external(CONFIGURE).writeString(json.toJson(configure), false, "UTF-8");
	}

	/** The saved state, or a new player's when nothing was saved yet. */
	public static Configure configure_file_load(){
		FileHandle file=Gdx.files.external(CONFIGURE);
		if(!file.exists())
			return new Configure();
		Configure configure=json.fromJson(Configure.class, file);
		for(int i=0;i<configure.equipments.size;i++){
			Equipment e=configure.equipments.get(i);
			e.hang=tank(configure, e.hang_id);
		}
		link(configure, configure.guppys_freeagent);
		link(configure, configure.guppys_baby);
		link(configure, configure.guppys_old);
		return configure;
	}

	public static void writeLocalMemory(GuppyGenome genome, DATA_PATH dp, String name){
		mark(genome);
		Gdx.files.external(return_path(dp)+"/"+name).writeString(json.toJson(genome), false, "UTF-8");
	}

	/** Fills target from the file; a missing file leaves target as it is. */
	public static GuppyGenome readMemory(GuppyGenome target, FileHandle file){
		if(file.exists()&&!file.isDirectory()){
			json.readFields(target, new JsonReader().parse(file));
			if(GUPPY.configure!=null)
				link(GUPPY.configure, target);
		}
		return target;
	}

	static void mark(Array<GuppyGenome> genomes){
		for(int i=0;i<genomes.size;i++)
			mark(genomes.get(i));
	}

	static void mark(GuppyGenome genome){
		genome.hang_id=genome.hang==null?null:genome.hang.identity_file_name;
		mark(genome.guppyDescriptionData.pregnant_link);
	}

	static void link(Configure configure, Array<GuppyGenome> genomes){
		for(int i=0;i<genomes.size;i++)
			link(configure, genomes.get(i));
	}

	static void link(Configure configure, GuppyGenome genome){
		genome.hang=tank(configure, genome.hang_id);
		link(configure, genome.guppyDescriptionData.pregnant_link);
	}

	static Equipment tank(Configure configure, String id){
		if(id!=null)
			for(int i=0;i<configure.equipments.size;i++)
				if(id.equals(configure.equipments.get(i).identity_file_name))
					return configure.equipments.get(i);
		return null;
	}
}
