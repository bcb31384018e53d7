"""Makes the stub server's template files in stubs/data/tellevo/media from templates.json (the
files are committed; only missing ones are made): a small cover per template and each template's
zip, laid out as TemplateManager's import reads it (<zipName>/<zipName>.json and an image; for a
template with a group_name, the group file listing its scenes and each scene's folder), and gives
each template its "material" (the userInputArray that TemplateManager.saveMaterials stores);
also the images that config.json (the contact image) and banners.json name, one plain colour each.
Needs ImageMagick."""
import json, os, re, subprocess, zipfile

data = os.path.join(os.path.dirname(os.path.abspath(__file__)), "tellevo")
media = os.path.join(data, "media")
path = os.path.join(data, "templates.json")
sample = subprocess.run(["convert", "-seed", "7", "-size", "90x160", "plasma:", "-quality", "92", "jpg:-"],
                        capture_output=True, check=True).stdout
lines = open(path, encoding="utf-8").read().split("\n")
for n, line in enumerate(lines):
    if '"id"' not in line:
        continue
    t = json.loads(line.strip().rstrip(","))
    color = "#%06X" % (t["id"] * 0x2F1B3 & 0xFFFFFF)
    cover = os.path.join(media, t["cover"][len("/media/"):])
    if not os.path.exists(cover):
        subprocess.run(["convert", "-size", "8x8", "xc:" + color, cover], check=True)
    name = t["zip"].split("/")[-1][:-len(".zip")]
    scene = {"width": t["width"], "height": t["height"], "fps": t["fps"], "totalFrames": t["totalFrames"], "background": "bg.jpg"}
    zip_path = os.path.join(media, "zip", name + ".zip")
    if not os.path.exists(zip_path):
        with zipfile.ZipFile(zip_path, "w", zipfile.ZIP_STORED) as z:
            z.writestr(name + "/bg.jpg", sample)
            if not t.get("group_name"):
                z.writestr(name + "/" + name + ".json", json.dumps(scene))
            else:
                scenes = []
                for i in (1, 2):
                    folder = "$(MultiSceneTemplateROOT)/%s/s%d/" % (name, i)
                    z.writestr("%s/s%d/s%d.json" % (name, i, i), json.dumps(scene))
                    scenes.append({"sId": "%d-%d" % (t["id"], i), "scenePlistPath": folder + "s%d.json" % i,
                                   "sceneResourceFolderPath": folder, "videoPreviewUrl": "", "fpsLength": t["totalFrames"] // 2,
                                   "sourceType": 8, "cName": "Scene %d" % i,
                                   "wechartTempletInfo": {"mediaSize": "%d,%d" % (t["width"], t["height"]), "videoFrameRate": t["fps"]}})
                group = {"scene": [{"sId": x["sId"]} for x in scenes], "installInfo": {"installScenes": scenes}}
                z.writestr(name + "/" + t["group_name"], json.dumps(group))
    if '"material"' not in line:
        inputs = [{"userInputType": 1, "renderMapKey": "pic%d" % i, "aspectWidth": t["width"], "aspectHeight": t["height"]} for i in range(t["user_pic"])]
        inputs += [{"userInputType": 2, "renderMapKey": "video%d" % i, "aspectWidth": t["width"], "aspectHeight": t["height"], "duration": 5.0} for i in range(t["user_video"])]
        inputs += [{"userInputType": 0, "renderMapKey": "text%d" % i, "chinesePlaceholder": "输入文字", "maxLine": "1", "maxLenght": "12"} for i in range(t["user_text"])]
        material = json.dumps(json.dumps({"userInputArray": inputs}, separators=(",", ":"), ensure_ascii=False), ensure_ascii=False)
        lines[n] = re.sub(r"}(,?)$", ', "material": ' + material.replace("\\", "\\\\") + r"}\1", line)
open(path, "w", encoding="utf-8").write("\n".join(lines))
images = [json.load(open(os.path.join(data, "config.json")))["android_connect_Url"]]
for b in json.load(open(os.path.join(data, "banners.json")))["banners"]:
    images += [b["cover"], b["imgUrl"]]
for n, url in enumerate(dict.fromkeys(images)):
    image = os.path.join(media, url[len("/media/"):])
    if not os.path.exists(image):
        os.makedirs(os.path.dirname(image), exist_ok=True)
        subprocess.run(["convert", "-size", "8x8", "xc:" + ["#1E88E5", "#E53935", "#43A047"][n % 3], image], check=True)
